/*
 * Handles the popup's Paste item; the menu decides whether pasting is allowed and does the
 * splicing.
 */
package app.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasteAction implements ActionListener {
  private EditPopupMenu menu;

  PasteAction(EditPopupMenu aMenu) {
    menu = aMenu;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    menu.paste();
  }
}
