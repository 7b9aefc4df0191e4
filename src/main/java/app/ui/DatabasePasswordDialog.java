package app.ui;

import java.sql.PreparedStatement;

/**
 * Changes the logged-in user's password on the database server.
 */
public class DatabasePasswordDialog extends PasswordChangeDialog {
    public DatabasePasswordDialog(BaseWindow parent, Session session) {
        super(parent, session);
    }

    /**
     * Sets the new password held in the session status on the server; on failure the reason is
     * shown, and OK puts the current password back.
     */
    @Override
    public boolean isChangeAllowed() {
        StatusEvent status = getApp().getStatus();
        try (PreparedStatement statement = getApp().getDatabase().getConnection().prepareStatement("SET PASSWORD = PASSWORD(?)")) {
            statement.setString(1, status.getPassword());
            statement.execute();
            return true;
        } catch (Exception e) {
            getApp().logError(1, this, getClass().getName(), "The password was not changed.\n\n" + e.getMessage(), "Change Password", e, false);
            return false;
        }
    }
}
