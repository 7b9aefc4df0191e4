/*
 * Converts again when the to-unit selection changes, but only when a value is entered and both
 * lists have a selection, so convert()'s own error reports are not raised then.
 */
package app.table;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ToUnitListener implements ListSelectionListener {

    private ConversionFrame frame;

    ToUnitListener(ConversionFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) {
        if (!frame.valueField.getText().equals("")) {
            if (frame.fromList.getSelectedIndex() >= 0 && frame.toList.getSelectedIndex() >= 0) {
                frame.convert();
            }
        }

    }
}
