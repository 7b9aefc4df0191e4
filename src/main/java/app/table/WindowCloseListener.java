/*
 * Routes the window's close request to close(true), because the frame's default close operation
 * does nothing on its own.
 */
package app.table;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {

    private ConversionFrame frame;

    WindowCloseListener(ConversionFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        frame.close(true);
    }
}
