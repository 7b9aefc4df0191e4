/*
 * Carries a source string and a message that can be replaced later; the password is null until
 * setPassword is called.
 */
package app.ui;

public class StatusEvent {
    private String source;
    private String message;
    private String password;

    public StatusEvent(BaseWindow window, String source, String message) {
        this.message = message;
        this.source = source;
    }

    public final String getSource() {
        return source;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
