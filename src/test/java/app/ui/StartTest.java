/*
 * Checks that starting the program shows the System Login dialog, with the main window already
 * showing behind it and titled with the application's name.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void startShowsMainFrameAndLoginDialog() throws Exception {
        LoginDialog login = TestApp.start();
        assertEquals("System Login", login.getTitle());
        AppWindow window = login.getApp().getWindow();
        assertTrue(window.isShowing());
        assertEquals(BaseWindow.appName, window.getTitle());
        assertEquals(BaseWindow.appName, TestApp.waitFor(AppWindow.class).getTitle());
    }
}
