/*
 * Window listener that hands a window-closing event to the AboutDialog given at construction,
 * through its onWindowClosing method; other window events do nothing.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class AboutDialogCloseListener extends WindowAdapter {
    private AboutDialog dialog;

    AboutDialogCloseListener(AboutDialog dialog) {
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
