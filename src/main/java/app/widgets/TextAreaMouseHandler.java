package app.widgets;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TextAreaMouseHandler extends MouseAdapter {
  private ValidatedTextArea owner;

  TextAreaMouseHandler(ValidatedTextArea aTextArea) {
    super();
    owner = aTextArea;
  }

  @Override
  public final void mousePressed(MouseEvent e) {
    // The popup is checked on press and on release, as platforms differ in which one is the
    // popup gesture.
    if (e.isPopupTrigger()) {
      owner.popupMenu.show((Component)e.getSource(), e.getX(), e.getY());
    }
  }

  @Override
  public final void mouseReleased(MouseEvent e) {
    if (e.isPopupTrigger()) {
      owner.popupMenu.show((Component)e.getSource(), e.getX(), e.getY());
    }
  }
}
