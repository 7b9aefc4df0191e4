/*
 * Checks that hideValueLabel(true) makes the slider's value label invisible and that
 * hideValueLabel(false) makes it visible again.
 */
package app.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntSliderPanelTest {
    @Test
    public void valueLabelHidesAndShowsAgain() {
        IntSliderPanel slider = new IntSliderPanel();
        slider.hideValueLabel(true);
        assertFalse(slider.valueLabel.isVisible());
        slider.hideValueLabel(false);
        assertTrue(slider.valueLabel.isVisible());
    }
}
