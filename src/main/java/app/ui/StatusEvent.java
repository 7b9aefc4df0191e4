package app.ui;

public class StatusEvent {
    private String source;
    private String message;

    /**
     * The window argument is not stored; only source and message are kept.
     */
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
}
