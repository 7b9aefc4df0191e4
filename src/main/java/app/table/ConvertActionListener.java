/*
 * Runs the conversion when the Convert button fires, including through Enter as the default
 * button. It reports an empty value or a missing from or to selection through logError before
 * calling convert(), which checks both again.
 */
package app.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConvertActionListener implements ActionListener {

    private ConversionFrame frame;

    ConvertActionListener(ConversionFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (frame.valueField.getText().equals("")) {
            frame.getApp().logError(1, frame, frame.getClass().getName(), "Please enter a value to convert", "Nothing Entered", true);
            return;
        }
        if (frame.fromList.getSelectedIndex() < 0 || frame.toList.getSelectedIndex() < 0) {
            frame.getApp().logError(1, frame, frame.getClass().getName(), "Please select units to convert.", "Nothing Selected", true);
            return;
        }
        frame.convert();
    }
}
