/*
 * Opens About... and Licence... from the main menu and checks their tab titles. It checks the link
 * label's fallback message where no browser can be launched, and that the licence page text loads
 * into its editor pane.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.event.MouseEvent;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTextPane;

import org.junit.Test;

public class AboutDialogTest {
    /**
     * Depth-first search for the first component of the type. When text is non-null, only JLabels
     * with exactly that text match, so other types never match then.
     */
    static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && (text == null || (k instanceof JLabel && text.equals(((JLabel) k).getText())))) return type.cast(k);
            T found = k instanceof Container ? find((Container) k, type, text) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aboutShowsAboutAndDetailsAndOpensCompanyLink() throws Exception {
        TestApp.later(TestApp.menuItem("About...")::doClick);
        AboutDialog about = TestApp.waitFor(AboutDialog.class);
        assertEquals(2, about.getTabCount());
        assertEquals("About", about.tabbedPane.getTitleAt(0));
        assertEquals("Details", about.tabbedPane.getTitleAt(1));
        JLabel link = find(about, JLabel.class, "www.company.example");

        // Without a browser, openUrl reports the address it was given.
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            // Runs only where browsing is unsupported, so no real browser opens. The click goes
            // through later because the error dialog blocks.
            TestApp.later(() -> link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
            MessageDialog error = TestApp.waitFor(MessageDialog.class);
            assertEquals("Open Link", error.getTitle());
            // The message is expected to hold the label's address with the http scheme added.
            assertTrue(find(error, JTextPane.class, null).getText().contains("http://www.company.example"));
            TestApp.onEdt(() -> error.onEscape());
        }
        TestApp.onEdt(() -> TestApp.button(about, "Close").doClick());
        // Flushes the close before checking visibility.
        TestApp.onEdt(() -> { });
        assertFalse(about.isVisible());
    }

    @Test
    public void licenceAddsItsTabWithTheLicencePage() throws Exception {
        TestApp.later(TestApp.menuItem("Licence...")::doClick);
        LicenceDialog licence = TestApp.waitFor(LicenceDialog.class);
        // The licence dialog has a third tab after the two the about dialog shows.
        assertEquals(3, licence.getTabCount());
        assertEquals("Licence Agreement", licence.tabbedPane.getTitleAt(2));
        JEditorPane page = find(licence.getContentPanel(), JEditorPane.class, null);
        // The page text may arrive after the dialog shows, so the test polls up to 100 times at 50
        // ms.
        for (int i = 0; i < 100 && !page.getText().contains("Licence Agreement"); i++) Thread.sleep(50);
        assertTrue(page.getText().contains("Licence Agreement"));
        TestApp.onEdt(() -> licence.onEscape());
        TestApp.onEdt(() -> { });
        assertFalse(licence.isVisible());
    }
}
