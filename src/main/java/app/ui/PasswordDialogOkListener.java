/*
 * Checks the password dialog when OK is pressed and stores the new password in the session status.
 * The checks run in a fixed order: the current entry must match the stored password, the new one
 * must differ from it, and the confirmation must match the new one. The first failing check logs
 * an error and clears the fields through refresh.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasswordDialogOkListener implements ActionListener {
    private PasswordChangeDialog owner;

    PasswordDialogOkListener(PasswordChangeDialog parent) {
        this.owner = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        StatusEvent status = owner.getApp().getStatus();
        
        // Compares against the password kept in the session status, so no other source is
        // consulted.
        if (!PasswordChangeDialog.equalPasswords(owner.currentPasswordField.getPassword(), status.getPassword().toCharArray())) {
            owner.getApp().logError(1, owner, owner.getClass().getName(), "Invalid password entered.", "Change Password", false);
            owner.refresh();
        } else if (PasswordChangeDialog.equalPasswords(owner.currentPasswordField.getPassword(),
                owner.newPasswordField.getPassword())) {
            owner.getApp().logError(1, owner, owner.getClass().getName(),
                    "New password is the same as current password.", "Change Password", false);
            owner.refresh();
        } else if (!PasswordChangeDialog.equalPasswords(owner.newPasswordField.getPassword(),
                owner.confirmPasswordField.getPassword())) {
            owner.getApp().logError(1, owner, owner.getClass().getName(), "The passwords you typed do not match.",
                    "Change Password", false);
            owner.refresh();
        } else {
            // Adding the characters one by one gives the same text as new String(newPassword);
            // {'a','b'} becomes "ab".
            char[] newPassword = owner.newPasswordField.getPassword();
            String str = "";
            
            for (int i = 0; i < newPassword.length; i++) {
                str = str + newPassword[i];
            }
            
            status.setPassword(str);
            
            // The status already holds the new password when the subclass is asked. A refusal
            // leaves the dialog open with its fields unchanged.
            if (owner.isChangeAllowed()) {
                owner.getApp().showInformation(owner, "New password set.", "Change Password");
                owner.close();
            } else {
                // A refused change puts the current password back.
                status.setPassword(new String(owner.currentPasswordField.getPassword()));
            }
        }
    }
}
