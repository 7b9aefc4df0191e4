/*
 * OK button handler that closes the dialog directly, leaving the chooser's current colour for
 * getSelectedColor to return.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ColorDialogOkListener implements ActionListener {
    private ColorChooserDialog owner;

    ColorDialogOkListener(ColorChooserDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        owner.close();
    }
}
