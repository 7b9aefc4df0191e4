/*
 * Handles the popup's Delete item by asking the menu to remove the selected text from its
 * component.
 */
package app.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteAction implements ActionListener {
  private EditPopupMenu menu;

  DeleteAction(EditPopupMenu aMenu) {
    menu = aMenu;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    menu.delete();
  }
}
