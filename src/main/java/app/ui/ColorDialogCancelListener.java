/*
 * Cancel button handler that calls onEscape, so cancelling restores the starting colour before the
 * dialog closes.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ColorDialogCancelListener implements ActionListener {
    private ColorChooserDialog owner;

    ColorDialogCancelListener(ColorChooserDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        owner.onEscape();
    }
}
