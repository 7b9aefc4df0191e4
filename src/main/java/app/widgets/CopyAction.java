/*
 * Forwards a click on the popup's Copy item to the menu's copy method, which copies the selected
 * text.
 */
package app.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyAction implements ActionListener {
  private EditPopupMenu menu;

  CopyAction(EditPopupMenu aMenu) {
    menu = aMenu;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    menu.copy();
  }
}
