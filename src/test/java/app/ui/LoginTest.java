/*
 * Tests login, logout, disconnect and password change against a live MariaDB server, using two
 * accounts created for this class. The tests share the one running program and the database state
 * from setUp, which must exist before TestApp.start. loginDialog and login drive the modal login
 * flow from the test thread and report any error box. The password-change test restores the old
 * password in a finally block so that the later logins still work.
 */
package app.ui;

import static app.TestDatabase.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.period.PeriodDatabase;

/**
 * Logs in from the program's login dialog against MariaDB (schema.sql and ci-setup.sql loaded).
 */
public class LoginTest {
    @BeforeClass
    public static void setUp() throws Exception {
        // Removes leftovers from an earlier run first, so that CREATE USER and the inserts do not
        // clash with existing rows.
        tearDown();
        // Both accounts can connect and read. Only lt_staff gets a staff row below, so lt_nostaff
        // has valid database credentials but no staff record.
        for (String user : new String[] { "lt_staff", "lt_nostaff" }) {
            sql("CREATE USER ?@'localhost' IDENTIFIED BY ?", user, "secret");
            sql("GRANT SELECT ON *.* TO ?@'localhost'", user);
        }
        // The staff row refers to this stationary id, so this row is inserted first.
        sql("INSERT INTO email_stationary_table (email_stationary_id) VALUES (?)", 9301);
        sql("INSERT INTO staff (id, username, first_name, last_name, email_stationary_id) VALUES (?, ?, ?, ?, ?)",
            9301, "lt_staff", "Ann", "Lee", 9301);
        TestApp.start();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        sql("DROP USER IF EXISTS ?@'localhost', ?@'localhost'", "lt_staff", "lt_nostaff");
        sql("DELETE FROM email_stationary_table WHERE email_stationary_id = ?", 9301);
        sql("DELETE FROM staff WHERE id = ?", 9301);
    }

    private static LoginDialog loginDialog() throws Exception {
        AppWindow window = TestApp.window();
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof LoginDialog && w.isShowing()) return (LoginDialog) w;
        }
        // Logging out brings up a login dialog. It is queued because it opens that modal dialog.
        TestApp.later(() -> window.menuFileLogoutActionPerformed(null));
        return TestApp.waitFor(LoginDialog.class);
    }

    /** Types the credentials and presses Login; returns the error shown, or null. */
    private static MessageDialog login(LoginDialog dialog, String user, String password) throws Exception {
        TestApp.onEdt(() -> {
            dialog.usernameField.setText(user);
            dialog.passwordField.setText(password);
        });
        // Queued because a failed login opens a modal error box that would otherwise block this
        // thread.
        TestApp.later(dialog.loginButton::doClick);
        // Polls for about five seconds while the login dialog shows. A success closes the dialog
        // and ends the loop with null, and so does a timeout.
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof MessageDialog && w.isShowing()) return (MessageDialog) w;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void dismiss(MessageDialog message) throws Exception {
        // close runs on the event thread, and the loop then waits until the box has really gone.
        TestApp.onEdt(message::close);
        while (message.isShowing()) Thread.sleep(20);
    }

    @Test
    public void staffLogsInAndLogoutShowsLoginAgain() throws Exception {
        AppWindow window = TestApp.window();
        LoginDialog dialog = loginDialog();
        assertNull(login(dialog, "lt_staff", "secret"));
        assertFalse(dialog.isShowing());
        assertTrue(window.getApp().getDatabase().getConnection().isValid(2));
        assertEquals("secret", window.getApp().getStatus().getPassword());
        // The name in the log comes from the staff row inserted in setUp.
        assertTrue(window.getMessages().contains("Logged in as Ann Lee."));

        TestApp.later(() -> window.menuFileLogoutActionPerformed(null));
        LoginDialog again = TestApp.waitFor(LoginDialog.class);
        // Logging out drops the database before the new login dialog appears.
        assertNull(window.getApp().getDatabase());
        assertNull(login(again, "lt_staff", "secret"));
    }

    @Test
    public void wrongPasswordAndUnknownStaffAreRefused() throws Exception {
        LoginDialog dialog = loginDialog();
        MessageDialog error = login(dialog, "lt_staff", "wrong");
        assertEquals("Login", error.getTitle());
        dismiss(error);
        assertTrue(dialog.isShowing());
        // lt_nostaff can reach the database but is still refused, because it has no staff row.
        error = login(dialog, "lt_nostaff", "secret");
        assertEquals("Login", error.getTitle());
        dismiss(error);
        assertTrue(dialog.isShowing());
        assertNull(TestApp.window().getApp().getDatabase());
    }

    @Test
    public void disconnectClosesTheConnection() throws Exception {
        AppWindow window = TestApp.window();
        assertNull(login(loginDialog(), "lt_staff", "secret"));
        PeriodDatabase database = window.getApp().getDatabase();
        TestApp.onEdt(() -> window.menuFileDisconnectActionPerformed(null));
        // The old connection is closed, not merely dropped from the program.
        assertTrue(database.getConnection().isClosed());
        assertNull(window.getApp().getDatabase());
        assertEquals("Disconnected from the database.", window.getMessages().get(window.getMessages().size() - 1));
    }

    /** Opens the password dialog, types secret and then changed twice, and presses OK. */
    private static MessageDialog changePassword(DatabasePasswordDialog change) throws Exception {
        // showPositioned is modal, so it is queued and the loop waits for it to show.
        TestApp.later(() -> change.showPositioned(1));
        while (!change.isShowing()) Thread.sleep(20);
        TestApp.onEdt(() -> {
            change.currentPasswordField.setText("secret");
            change.newPasswordField.setText("changed");
            change.confirmPasswordField.setText("changed");
        });
        // The OK listener is invoked directly and queued; its outcome is whichever MessageDialog
        // shows next.
        TestApp.later(() -> new PasswordDialogOkListener(change).actionPerformed(null));
        return TestApp.waitFor(MessageDialog.class);
    }

    @Test
    public void changePasswordIsNeededAtTheNextLogin() throws Exception {
        AppWindow window = TestApp.window();
        assertNull(login(loginDialog(), "lt_staff", "secret"));
        MessageDialog done = changePassword(new DatabasePasswordDialog(window.getApp(), window));
        assertEquals("Change Password", done.getTitle());
        dismiss(done);
        try {
            // After the change the old password no longer opens a connection, and the new one
            // does.
            assertFalse(new PeriodDatabase("lt_staff", "secret", "localhost", 3306, "System").open());
            PeriodDatabase next = new PeriodDatabase("lt_staff", "changed", "localhost", 3306, "System");
            assertTrue(next.open());
            next.close();
        } finally {
            // Restores the old password even if an assertion failed, so that later tests can log
            // in as lt_staff.
            sql("SET PASSWORD FOR 'lt_staff'@'localhost' = PASSWORD(?)", "secret");
        }
    }

    @Test
    public void refusedPasswordChangeKeepsTheCurrentPassword() throws Exception {
        AppWindow window = TestApp.window();
        assertNull(login(loginDialog(), "lt_staff", "secret"));
        // Closing the connection under the program makes the password change fail.
        window.getApp().getDatabase().getConnection().close();
        DatabasePasswordDialog change = new DatabasePasswordDialog(window.getApp(), window);
        MessageDialog refused = changePassword(change);
        assertTrue(window.getMessages().get(window.getMessages().size() - 1).startsWith("Change Password: The password was not changed."));
        dismiss(refused);
        // Flushes the events queued by the dismissal before the status is read.
        TestApp.onEdt(() -> {});
        // The stored password is unchanged and the dialog stays open for another try.
        assertEquals("secret", window.getApp().getStatus().getPassword());
        assertTrue(change.isShowing());
        TestApp.onEdt(change::close);
    }
}
