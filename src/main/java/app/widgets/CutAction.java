/*
 * Handles the popup's Cut item: it copies first, since delete then replaces the text and the
 * selection is gone.
 */
package app.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CutAction implements ActionListener {
  private EditPopupMenu menu;

  CutAction(EditPopupMenu aMenu) {
    menu = aMenu;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    menu.copy();
    menu.delete();
  }
}
