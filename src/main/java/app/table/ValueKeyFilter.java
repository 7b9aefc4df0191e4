/*
 * Consumes every typed character except digits, '.', backspace and delete. Because '-' is also
 * rejected, a negative value cannot be typed into the value field.
 */
package app.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ValueKeyFilter extends KeyAdapter {

    private ConversionFrame frame;

    ValueKeyFilter(ConversionFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public final void keyTyped(KeyEvent e) {
        char keyChar = e.getKeyChar();
        if (keyChar != '.'
            & keyChar != KeyEvent.VK_BACK_SPACE
            & keyChar != KeyEvent.VK_DELETE
            & (keyChar < '0'
               | keyChar > '9')) {
            e.consume();
        }
    }
}
