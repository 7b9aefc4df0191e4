/*
 * Selects all of a text area's text whenever it gains focus, so typing replaces it; read-only
 * areas keep their selection.
 */
package app.widgets;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class TextAreaFocusHandler extends FocusAdapter {
  private ValidatedTextArea owner;

  TextAreaFocusHandler(ValidatedTextArea aTextArea) {
    super();
    owner = aTextArea;
  }

  @Override
  public final void focusGained(FocusEvent e) {
    if (owner.isEditable()) {
      // フォーカスを受け取ったら文字列を全選択
      owner.setSelectionStart(0);
      owner.setSelectionEnd(owner.getText().length());
    }
  }
}
