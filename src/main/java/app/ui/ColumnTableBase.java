/*
 * Base panel that keeps the owning window and session and runs a fixed sequence of the
 * ThemedWindow hooks that subclasses implement, plus a canClose check that each subclass defines.
 */
package app.ui;

import javax.swing.JPanel;

import app.options.Settings;

public abstract class ColumnTableBase extends JPanel implements ThemedWindow {
    private BaseWindow window;
    private Session session;

    public ColumnTableBase(BaseWindow window, Session session) {
        this.window = window;
        this.session = session;
    }

    /**
     * Final, so the order cannot change: active state, then status, then colours, then
     * registration with the window, and the theme last.
     */
    public final void apply(boolean active, StatusEvent status, Settings settings) {
        this.onActiveChanged(active);
        this.applySettings(status);
        this.applyColors(settings);
        this.getWindow().register(this);
        this.applyTheme(settings);
    }

    public BaseWindow getWindow() {
        return window;
    }

    public Session getSession() {
        return session;
    }

    public abstract boolean canClose(boolean flag);

}
