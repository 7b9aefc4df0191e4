package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes click, enter and exit to AboutDialog.access$100, access$200 and access$300, the same
 * three that LinkMouseListener uses.
 */
final class LabelMouseListener extends MouseAdapter {
    private AboutDialog dialog;

    LabelMouseListener(AboutDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public final void mouseClicked(MouseEvent e) {
        AboutDialog.access$100(this.dialog, e);
    }

    public final void mouseEntered(MouseEvent e) {
        AboutDialog.access$200(this.dialog, e);
    }

    public final void mouseExited(MouseEvent e) {
        AboutDialog.access$300(this.dialog, e);
    }
}
