package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes click, enter and exit to the dialog's onLinkClicked, onLinkEntered and onLinkExited, the same
 * three that LabelMouseListener uses.
 */
final class LinkMouseListener extends MouseAdapter {
    private AboutDialog dialog;

    LinkMouseListener(AboutDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public final void mouseClicked(MouseEvent e) {
        this.dialog.onLinkClicked(e);
    }

    public final void mouseEntered(MouseEvent e) {
        this.dialog.onLinkEntered(e);
    }

    public final void mouseExited(MouseEvent e) {
        this.dialog.onLinkExited(e);
    }
}
