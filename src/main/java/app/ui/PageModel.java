package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class PageModel extends WindowAdapter {
    private AboutDialog dialog;

    PageModel(AboutDialog dialog) {
        super();
        this.dialog = dialog;
    }

    /**
     * Forwards the closing event to the held dialog.
     */
    public final void windowClosing(WindowEvent e) {
        this.dialog.onWindowClosing(e);
    }
}
