/*
 * Handles the popup's Select All item by having the menu select the whole text of its component.
 */
package app.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectAllAction implements ActionListener {
  private EditPopupMenu menu;

  SelectAllAction(EditPopupMenu aMenu) {
    menu = aMenu;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    menu.selectAll();
  }
}
