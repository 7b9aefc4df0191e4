package app.dialogs;

import javax.swing.JOptionPane;

public final class MessageDialogs {
    private MessageDialogs() {
    }

    /**
     * Asks a yes/no question; true means Yes.
     */
    public static boolean confirm(String title, String message) {
        return JOptionPane.showConfirmDialog(null, message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }
}
