package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutActionListener implements ActionListener {
    private AboutDialog dialog;

    AboutActionListener(AboutDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Hands every action event to the held dialog's onCloseClicked.
     */
    public final void actionPerformed(ActionEvent e) {
        this.dialog.onCloseClicked(e);
    }

}
