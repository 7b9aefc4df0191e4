/*
 * Filters each typed character for a text area: it first forces letter case by the area's
 * caseMode, then predicts the text after the keystroke and consumes the event when that text would
 * exceed maxLength or fail the area's pattern.
 */
package app.widgets;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import app.ui.BaseWindow;

final class TextAreaKeyHandler extends KeyAdapter {
  private ValidatedTextArea owner;

  TextAreaKeyHandler(ValidatedTextArea aTextArea) {
    super();
    owner = aTextArea;
  }

  @Override
  public final void keyTyped(KeyEvent e) {
    int currentChar = e.getKeyChar();

    // （大文字・小文字の）強制指定
    if (owner.caseMode == 1) {
      if (currentChar > 64 && currentChar < 91) {
        // Example: 'A' is code 65 and becomes 97, which is 'a'; only plain ASCII letters are
        // shifted.
        currentChar += 32;
      }
    } else if (owner.caseMode == 2) {
      if (currentChar > 96 && currentChar < 123) {
        currentChar -= 32;
      }
    }

    // キーイベントのキーキャラクタ設定
    e.setKeyChar((char)currentChar);

    // Enter, Backspace and Delete bypass both the length and the pattern checks.
    if (currentChar != KeyEvent.VK_ENTER && currentChar != KeyEvent.VK_BACK_SPACE && currentChar != KeyEvent.VK_DELETE) {
      String newText = (owner.getText().substring(0, owner.getSelectionStart())) + (char)currentChar +
                       (owner.getText().substring(owner.getSelectionEnd(), owner.getText().length()));

      // フィールド長チェック
      if (owner.maxLength >= 0) {
        if (newText.length() > owner.maxLength) {
          e.consume();
          return;
        }
      }

      // パターンチェック
      if (!owner.pattern.equals("")) {
        if (!BaseWindow.matches(newText, owner.pattern, false)) {
          e.consume();
        }
      }
    }
  }
}
