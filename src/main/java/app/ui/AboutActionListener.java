package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutActionListener implements ActionListener {
    private AboutDialog dialog;

    AboutActionListener(AboutDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Hands every action event to AboutDialog.access$400 for the held dialog.
     */
    public final void actionPerformed(ActionEvent e) {
        AboutDialog.access$400(this.dialog, e);
    }

}
