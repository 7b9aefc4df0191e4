/*
 * Moves focus to the current-password field whenever the dialog is activated, and makes the close
 * box simply close the dialog, like Cancel.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class PasswordDialogWindowAdapter extends WindowAdapter {
    private PasswordChangeDialog owner;

    PasswordDialogWindowAdapter(PasswordChangeDialog parent) {
        this.owner = parent;
    }

    @Override
    public final void windowActivated(WindowEvent windowEvent) {
        this.owner.currentPasswordField.grabFocus();
    }
    
    @Override
    public final void windowClosing(WindowEvent e) {
        owner.close();
    }
}
