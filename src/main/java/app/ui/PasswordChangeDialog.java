/*
 * Abstract dialog for changing a password, with fields for the current, new and confirmed password
 * in a three-row grid above OK and Cancel buttons. The three fields are package-visible so
 * PasswordDialogOkListener can read them. That listener checks the entries and writes the new
 * password into the session status, and a subclass decides through isChangeAllowed whether the
 * change stands. refresh clears all three fields and puts focus back in the current-password
 * field; the OK listener calls it after each rejected entry. Cancel, the close box and onEscape
 * only close the dialog.
 */
package app.ui;

import app.options.Settings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public abstract class PasswordChangeDialog extends BaseDialog {
    private JButton cancelButton;
    private JButton okButton;
    private JLabel newPasswordLabel;
    private JLabel confirmLabel;
    private JLabel currentPasswordLabel;
    private JPanel buttonPanel;
    private JPanel newPasswordRow;
    private JPanel confirmRow;
    private JPanel currentRow;
    private JPanel fieldsPanel;

    /**
     * Read directly by PasswordDialogOkListener and PasswordDialogWindowAdapter, so they stay
     * package-private.
     */
    JPasswordField newPasswordField;
    JPasswordField confirmPasswordField;
    JPasswordField currentPasswordField;

    public PasswordChangeDialog(BaseWindow window, Session session) {
        super(window, session);

        fieldsPanel = new JPanel();
        currentRow = new JPanel();
        currentPasswordLabel = new JLabel();
        currentPasswordField = new JPasswordField();
        newPasswordRow = new JPanel();
        newPasswordLabel = new JLabel();
        newPasswordField = new JPasswordField();
        confirmRow = new JPanel();
        confirmLabel = new JLabel();
        confirmPasswordField = new JPasswordField();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();

        // The close box does nothing by default; PasswordDialogWindowAdapter closes the dialog and
        // also moves focus to the current-password field whenever the window is activated.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setTitle("Change Password");
        this.setResizable(false);
        this.addWindowListener(new PasswordDialogWindowAdapter(this));
        // Three rows and one column with a 3-pixel vertical gap; each row puts a right-aligned
        // 115-pixel label at WEST and lets the field fill CENTER.
        fieldsPanel.setLayout(new GridLayout(3, 1, 0, 3));
        fieldsPanel.setBorder(new EmptyBorder(new Insets(5, 5, 0, 5)));
        currentRow.setLayout(new BorderLayout(5, 0));
        currentRow.setMaximumSize(new Dimension(300, 23));
        currentRow.setMinimumSize(new Dimension(300, 23));
        currentRow.setPreferredSize(new Dimension(300, 23));
        currentPasswordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        currentPasswordLabel.setText("Current Password:");
        currentPasswordLabel.setMaximumSize(new Dimension(115, 14));
        currentPasswordLabel.setMinimumSize(new Dimension(115, 14));
        currentPasswordLabel.setPreferredSize(new Dimension(115, 14));
        currentRow.add(currentPasswordLabel, BorderLayout.WEST);
        currentPasswordField.setToolTipText("Enter current password.");
        currentRow.add(currentPasswordField, BorderLayout.CENTER);
        fieldsPanel.add(currentRow);
        newPasswordRow.setLayout(new BorderLayout(5, 0));
        newPasswordRow.setMaximumSize(new Dimension(300, 23));
        newPasswordRow.setMinimumSize(new Dimension(300, 23));
        newPasswordRow.setPreferredSize(new Dimension(300, 23));
        newPasswordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        newPasswordLabel.setText("New Password:");
        newPasswordLabel.setMaximumSize(new Dimension(115, 14));
        newPasswordLabel.setMinimumSize(new Dimension(115, 14));
        newPasswordLabel.setPreferredSize(new Dimension(115, 14));
        newPasswordRow.add(newPasswordLabel, BorderLayout.WEST);
        newPasswordField.setToolTipText("Enter new password.");
        newPasswordRow.add(newPasswordField, BorderLayout.CENTER);
        fieldsPanel.add(newPasswordRow);
        confirmRow.setLayout(new BorderLayout(5, 0));
        confirmRow.setMaximumSize(new Dimension(300, 23));
        confirmRow.setMinimumSize(new Dimension(300, 23));
        confirmRow.setPreferredSize(new Dimension(300, 23));
        confirmLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        confirmLabel.setText("Confirm New Password:");
        confirmLabel.setMaximumSize(new Dimension(115, 14));
        confirmLabel.setMinimumSize(new Dimension(115, 14));
        confirmLabel.setPreferredSize(new Dimension(115, 14));
        confirmRow.add(confirmLabel, BorderLayout.WEST);
        confirmPasswordField.setToolTipText("Confirm new password.");
        confirmRow.add(confirmPasswordField, BorderLayout.CENTER);
        fieldsPanel.add(confirmRow);
        this.getContentPane().add(fieldsPanel, BorderLayout.CENTER);
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        okButton.setText("OK");
        okButton.setMaximumSize(new Dimension(70, 23));
        okButton.setMinimumSize(new Dimension(70, 23));
        okButton.setPreferredSize(new Dimension(70, 23));
        okButton.addActionListener(new PasswordDialogOkListener(this));
        buttonPanel.add(okButton);
        cancelButton.setText("Cancel");
        // Keeps Cancel from ever becoming the default button, so Enter always submits through OK.
        cancelButton.setDefaultCapable(false);
        cancelButton.setMaximumSize(new Dimension(70, 23));
        cancelButton.setMinimumSize(new Dimension(70, 23));
        cancelButton.setPreferredSize(new Dimension(70, 23));
        cancelButton.addActionListener(new PasswordDialogCancelListener(this));
        buttonPanel.add(cancelButton);
        this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        this.pack();

        // Runs after pack so the finished layout exists, using the owning window's close state,
        // status and settings.
        applySettingsSafely(window.canClose(), window.getStatus(), window.getSettings());

        currentPasswordField.grabFocus();
        // Makes Enter in any field trigger OK; refresh sets it again after a failed attempt.
        this.getRootPane().setDefaultButton(okButton);
    }

    @Override
    public final void applyColors(Settings settings) {
    }

    @Override
    public final void applyTheme(Settings settings) {
    }

    @Override
    public final void applySettings(StatusEvent scheme) {
    }

    @Override
    public final void onActiveChanged(boolean isActive) {
    }

    @Override
    public final void refresh() {
        // Clears all three fields, so after any rejected entry the user must type every password
        // again.
        currentPasswordField.setText("");
        newPasswordField.setText("");
        confirmPasswordField.setText("");
        currentPasswordField.grabFocus();
        this.getRootPane().setDefaultButton(okButton);
    }

    /**
     * Closes without clearing the fields; they are only emptied by refresh.
     */
    @Override
    public final void onEscape() {
        this.close();
    }

    /**
     * Asked by the OK listener after the new password has already been written to the status;
     * returning false makes the listener put the current password back.
     */
    public abstract boolean isChangeAllowed();

    /**
     * Compares length first, then each character in order. Example: {'a','b'} against
     * {'a','b','c'} fails at the length check, {'a','b'} against {'a','x'} fails at index 1, and
     * two empty arrays are equal. A null array throws NullPointerException.
     */
    static boolean equalPasswords(char[] password1, char[] password2) {
        if (password1.length == password2.length) {
            for (int i = 0; i < password1.length; i++) {
                if (password1[i] != password2[i]) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }
}
