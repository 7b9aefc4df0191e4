/*
 * Drives OptionsDialog through TestApp. open() shows the dialog from the window on the event
 * thread and waits for it, and all field changes and presses run on the event thread. The first
 * test checks three things: OK saves settings to disk, Cancel drops changes, and a look-and-feel
 * change brings up a restart message. Its finally block resets and saves settings so later tests
 * start from defaults. The second test checks that the text colour chooser updates the swatch and
 * leaves the options dialog open.
 */
package app.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;

import javax.swing.JColorChooser;

import org.junit.Test;

import app.ui.AppWindow;
import app.ui.ColorChooserDialog;
import app.ui.MessageDialog;
import app.ui.TestApp;

public class OptionsDialogTest {
    private static OptionsDialog open(AppWindow window) throws Exception {
        TestApp.later(window::showOptions);
        return TestApp.waitFor(OptionsDialog.class);
    }

    /**
     * Polls up to 100 times at 20 ms. It does not fail if the dialog is still showing; callers
     * assert on the effects instead.
     */
    private static void waitClosed(OptionsDialog dialog) throws Exception {
        for (int i = 0; i < 100 && dialog.isShowing(); i++) Thread.sleep(20);
    }

    @Test
    public void okIsKeptAfterRestartAndCancelChangesNothing() throws Exception {
        AppWindow window = TestApp.window();
        Settings settings = window.getApp().getSettings();
        try {
            OptionsDialog dialog = open(window);
            TestApp.onEdt(() -> {
                dialog.themeCombo.setSelectedValue("Custom");
                dialog.fontSizeCombo.setSelectedValue("14");
                dialog.okPressed(null);
            });
            waitClosed(dialog);
            assertEquals(14, settings.getInt("fontSize"));
            // A fresh handler loading from disk acts as a restart, showing that OK saved the
            // values.
            OptionsFileHandler restarted = new OptionsFileHandler(window.getApp());
            restarted.load();
            assertEquals("Custom", restarted.getString("theme"));
            assertEquals(14, restarted.getInt("fontSize"));

            OptionsDialog again = open(window);
            // Reopening shows the saved value, not the default.
            assertEquals("14", again.fontSizeCombo.getSelectedItem());
            TestApp.onEdt(() -> {
                again.fontSizeCombo.setSelectedValue("9");
                again.cancelPressed(null);
            });
            waitClosed(again);
            assertEquals(14, settings.getInt("fontSize"));

            OptionsDialog lookAndFeel = open(window);
            TestApp.onEdt(() -> lookAndFeel.lookAndFeelCombo.setSelectedValue("Nimbus"));
            // Run with later, so the test thread can go on to find and close the restart message
            // that okPressed brings up.
            TestApp.later(() -> lookAndFeel.okPressed(null));
            MessageDialog restart = TestApp.waitFor(MessageDialog.class);
            assertTrue(restart.getTitle().contains("Restart"));
            TestApp.onEdt(restart::close);
            waitClosed(lookAndFeel);
            assertEquals("Nimbus", settings.getString("appearenceLookAndFeel"));
        } finally {
            // Restores defaults on disk even if an assertion failed, so other tests are not
            // affected.
            settings.reset();
            settings.save();
        }
    }

    @Test
    public void textColourButtonOpensTheChooserAndKeepsItsColour() throws Exception {
        OptionsDialog dialog = open(TestApp.window());
        TestApp.onEdt(() -> dialog.themeCombo.setSelectedValue("Custom"));
        // Clicks the "..." button beside the text swatch; later lets the test thread wait for the
        // chooser it opens.
        TestApp.later(TestApp.button(dialog.textSwatch.getParent(), "...")::doClick);
        ColorChooserDialog chooser = TestApp.waitFor(ColorChooserDialog.class);
        // The JColorChooser is the first child of the first component in the dialog's content
        // pane.
        TestApp.onEdt(() -> ((JColorChooser) ((Container) chooser.getContentPane().getComponent(0)).getComponent(0)).setColor(new Color(10, 20, 30)));
        TestApp.onEdt(TestApp.button(chooser, "OK")::doClick);
        // An empty task flushes events queued by the OK click, so the swatch update is visible.
        TestApp.onEdt(() -> {});
        assertEquals(new Color(10, 20, 30), dialog.textSwatch.getBackground());
        assertTrue(dialog.isShowing());
        TestApp.onEdt(() -> dialog.cancelPressed(null));
    }
}
