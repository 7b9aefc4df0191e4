/*
 * Listener for the popup's Undo item; it holds the menu but takes no action when clicked.
 */
package app.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UndoAction implements ActionListener {
  private EditPopupMenu menu;

  UndoAction(EditPopupMenu aMenu) {
    menu = aMenu;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
  }
}
