/*
 * Keeps the dialogs opened in a session in the order they were added, so the last one added counts
 * as the top. setStatus does nothing unless a subclass overrides it.
 */
package app.ui;

import java.util.ArrayList;

public abstract class Session extends AbstractFormFrame {
    private ArrayList dialogs;

    public Session(BaseWindow window) {
        super(window);
        this.dialogs = new ArrayList();
    }

    public void setStatus(String text) {
    }

    public final ArrayList getDialogs() {
        return this.dialogs;
    }

    public final BaseDialog getTopDialog() {
        // null when no dialog is registered.
        if (this.dialogs.size() > 0)
            return (BaseDialog) this.dialogs.get(this.dialogs.size() - 1);
        else
            return null;
    }

    public final void addDialog(BaseDialog dialog) {
        this.dialogs.add(dialog);
    }

    public final void removeDialog(BaseDialog dialog) {
        this.dialogs.remove(dialog);
    }

}
