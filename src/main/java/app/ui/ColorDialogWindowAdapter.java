/*
 * Sends the window close box to onEscape, so closing the window acts like Cancel and restores the
 * starting colour.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ColorDialogWindowAdapter extends WindowAdapter {
    private ColorChooserDialog owner;

    ColorDialogWindowAdapter(ColorChooserDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void windowClosing(WindowEvent windowEvent) {
        owner.onEscape();
    }
}
