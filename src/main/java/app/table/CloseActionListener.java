/*
 * Closes the conversion frame through close(true) whenever its action fires, as the Close button's
 * listener does.
 */
package app.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener {

    private ConversionFrame frame;

    CloseActionListener(ConversionFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        frame.close(true);
    }
}
