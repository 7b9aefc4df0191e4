/*
 * Cancel button handler that only closes the password dialog, leaving the fields and the session
 * status as they are.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasswordDialogCancelListener implements ActionListener {
    private PasswordChangeDialog owner;

    PasswordDialogCancelListener(PasswordChangeDialog parent) {
        this.owner = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        owner.close();
    }
}
