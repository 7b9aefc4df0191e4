/*
 * Exercises the main window on the event thread. It covers activity tab cycling and closing, the
 * status message log and view switching, restoring saved and default bounds, skin persistence, and
 * message options that suppress dialogs. Each test takes the window from TestApp.window and
 * changes its settings in place; the message test restores platform defaults afterwards.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JPanel;

import org.junit.Test;

import app.options.OptionsFileHandler;
import app.options.Settings;

public class AppWindowTest {
    @Test
    public void activityTabsAndMessageView() throws Exception {
        AppWindow window = TestApp.window();
        TestApp.onEdt(() -> {
            // Removes existing tabs so the indices below are known.
            window.getTabs().removeAll();
            for (String name : new String[] { "one", "two", "three" }) {
                window.getTabs().addTab(name, new JPanel());
            }
            window.getTabs().setSelectedIndex(2);
            // Next from the last index 2 wraps to 0, and previous from 0 wraps back to 2.
            window.menuViewNextActivityActionPerformed(null);
            assertEquals(0, window.getTabs().getSelectedIndex());
            window.menuViewPreviousActivityActionPerformed(null);
            assertEquals(2, window.getTabs().getSelectedIndex());
            // Close removes the selected tab "three", leaving two. closeTab(0) then removes "one",
            // so "two" moves to index 0.
            window.menuFileCloseActionPerformed(null);
            assertEquals(2, window.getTabs().getTabCount());
            window.closeTab(0);
            assertEquals("two", window.getTabs().getTitleAt(0));

            window.setStatus("First status");
            window.setStatus("Second status");
            // The message view hides the tab pane, and the tab view shows it again.
            window.menuViewMessageActionPerformed(null);
            assertTrue(!window.getTabs().isShowing());
            window.menuViewTabViewActionPerformed(null);
            assertTrue(window.getTabs().isShowing());
        });
        // Messages are read after onEdt returns; statuses are expected in call order, the second
        // right after the first.
        int first = window.getMessages().indexOf("First status");
        assertEquals("Second status", window.getMessages().get(first + 1));
    }

    @Test
    public void restoreAndRestoreDefaultLayoutUseTheSavedBounds() throws Exception {
        AppWindow window = TestApp.window();
        WindowSettings positions = window.getApp().getWindowPositions();
        TestApp.onEdt(() -> {
            positions.setInt("mainWindowLeft", 30);
            positions.setInt("mainWindowTop", 40);
            positions.setInt("mainWindowWidth", 500);
            positions.setInt("mainWindowHeight", 400);
            // Restore applies the four saved values as the window bounds.
            window.menuViewRestoreActionPerformed(null);
            assertEquals(new Rectangle(30, 40, 500, 400), window.getBounds());
            // The default layout ignores the saved values and gives 800 by 570 at the origin.
            window.menuViewRestoreDefaultLayoutPerformed(null);
            assertEquals(new Rectangle(0, 0, 800, 570), window.getBounds());
        });
    }

    @Test
    public void skinIsAppliedSavedAndRestyled() throws Exception {
        AppWindow window = TestApp.window();
        Settings settings = window.getApp().getSettings();
        // The Windows Classic skin is expected to store its theme name and turn the content pane
        // background grey 192.
        TestApp.onEdt(() -> window.setSkinWindowsClassic(null));
        assertEquals("Windows Classic", settings.getString("theme"));
        assertEquals(new Color(192, 192, 192), window.getContentPane().getBackground());
        // A fresh handler that loads the options stands for a restart, showing that the theme was
        // saved and not only held in memory.
        OptionsFileHandler restarted = new OptionsFileHandler(window.getApp());
        restarted.load();
        assertEquals("Windows Classic", restarted.getString("theme"));
        TestApp.onEdt(() -> window.setSkinDefault(null));
        // The default skin stores the platform's theme name.
        assertEquals(Settings.platformTheme(), settings.getString("theme"));
    }

    @Test
    public void messageOptionsSilenceTheirMessages() throws Exception {
        BaseWindow app = TestApp.window().getApp();
        Settings settings = app.getSettings();
        try {
            // Information and warnings off, errors reduced.
            settings.setBoolean("messagesShowInformation", false);
            settings.setBoolean("messagesShowWarning", false);
            settings.setBoolean("messagesReduceError", true);
            // None of these may open a modal dialog, or the event thread would wait here.
            TestApp.onEdt(() -> {
                app.showInformation(null, "hidden", "Info");
                // The confirmation is expected to return 0 without opening a dialog.
                assertEquals(0, app.showConfirmation(null, "Sure?", "Question", 0));
                // With the final flag true, the reduced error stays silent.
                app.logError(1, null, "test", "minor", "Minor", true);
            });
            // With the flag false, the error still opens a dialog, so this call is queued with
            // later.
            TestApp.later(() -> app.logError(1, null, "test", "essential", "Essential", false));
            MessageDialog shown = TestApp.waitFor(MessageDialog.class);
            assertEquals("Essential", shown.getTitle());
            TestApp.onEdt(shown::close);
        } finally {
            // Platform defaults are restored even on failure, so other tests see normal message
            // settings.
            settings.applyPlatformDefaults();
        }
    }
}
