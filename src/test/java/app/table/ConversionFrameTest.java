/*
 * Opens the Conversion Tool from the main menu and checks its unit lists, the result label, and
 * the prompts for an empty value or a missing selection. It also checks that closing stores the
 * frame width and that reopening returns the same frame instance.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;

import org.junit.Test;

import app.ui.AppWindow;
import app.ui.MessageDialog;
import app.ui.TestApp;

public class ConversionFrameTest {
    /**
     * Finds the result label by its tooltip, depth-first; returns null if none.
     */
    private static JLabel result(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JLabel && "Conversion result.".equals(((JLabel) k).getToolTipText())) return (JLabel) k;
            JLabel found = k instanceof Container ? result((Container) k) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static void convertAndExpectPrompt(ConversionFrame frame, String title) throws Exception {
        // Convert goes through later because the prompt it opens is a modal dialog.
        TestApp.later(() -> TestApp.button(frame, "Convert").doClick());
        MessageDialog prompt = TestApp.waitFor(MessageDialog.class);
        assertEquals(title, prompt.getTitle());
        TestApp.onEdt(() -> prompt.onEscape());
        // Flushes events queued by dismissing the prompt before the next step.
        TestApp.onEdt(() -> { });
    }

    @Test
    public void convertsTypedValueAndPromptsForMissingInput() throws Exception {
        AppWindow window = TestApp.window();
        TestApp.later(TestApp.menuItem("Conversion Tool...")::doClick);
        ConversionFrame frame = TestApp.waitFor(ConversionFrame.class);
        assertEquals("All", frame.classCombo.getSelectedItem());
        // With class "All", the source list holds 15 units.
        assertEquals(15, frame.fromList.getItems().length);

        TestApp.onEdt(() -> {
            frame.classCombo.setSelectedValue("Length");
            frame.fromList.setSelectedIndex(1);
            frame.valueField.setText("2.0");
            TestApp.button(frame, "Convert").doClick();
        });
        // Column values: 2.0 m in the second unit gives 200 cm.
        assertEquals("2.0 m  =  200 cm", result(frame).getText());

        TestApp.onEdt(() -> {
            frame.classCombo.setSelectedValue("Area");
            frame.fromList.setSelectedIndex(0);
            frame.toList.setSelectedIndex(1);
        });
        // No Convert click happens here, so changing the class and selections is expected to
        // recompute the result by itself.
        assertEquals("2.0 m\u00b2  =  0.0002 ha", result(frame).getText());

        TestApp.onEdt(() -> frame.valueField.setText(""));
        convertAndExpectPrompt(frame, "Nothing Entered");
        TestApp.onEdt(() -> {
            frame.valueField.setText("3");
            // With a value present but no target unit, the prompt changes to "Nothing Selected".
            frame.toList.clearSelection();
        });
        convertAndExpectPrompt(frame, "Nothing Selected");

        TestApp.onEdt(() -> frame.setSize(420, 330));
        TestApp.onEdt(() -> TestApp.button(frame, "Close").doClick());
        assertFalse(frame.isVisible());
        // Closing is expected to store the frame's width under conversionWindowWidth.
        assertEquals(420, window.getApp().getWindowPositions().getInt("conversionWindowWidth"));
        TestApp.onEdt(TestApp.menuItem("Conversion Tool...")::doClick);
        // Reopening runs directly on the event thread, since the frame is not waited on as a
        // modal, and it must be the same instance.
        assertSame(frame, TestApp.waitFor(ConversionFrame.class));
    }
}
