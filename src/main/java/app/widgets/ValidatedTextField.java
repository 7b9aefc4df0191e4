/*
 * Text field that constrains its input by an optional pattern, a maximum length and forced letter
 * case, and converts its text to and from int and double. filterKey predicts the text a keystroke
 * would produce and consumes the event when it breaks a rule, while pastes, through paste() or the
 * popup menu, go through isPasteAllowed. The static handle methods hold the focus, key and popup
 * behaviour for a given field, and setEditableState toggles editing while keeping savedText.
 */
package app.widgets;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

import app.ui.BaseWindow;

public final class ValidatedTextField extends JTextField implements OptionField {
  // コンストラクタ
  public ValidatedTextField() {
    super();
    setText("");
    savedText = "";
    pattern = "";
    maxLength = -1;               // maxLength=-1 で無限大を示す
    caseMode = 0;
    this.setVisible(true);
    strict = false;               // 厳密な未来設定の強制はしない
    optional = false;             // オプションではない

    // Each field has its own popup, which handlePopupTrigger shows at the mouse position.
    popupMenu = new EditPopupMenu();
    rules = new ValueLabel();

    addFocusListener(new OptionFocusListener(this));
    addKeyListener(new OptionKeyListener(this));
    addMouseListener(new OptionMouseListener(this));
  }

  // メンバ変数
  // 保持するデータ
  // フィールドの有効／無効状態に応じて保存するデータ
  private String savedText;

  // 入力パターン（正規表現）
  private String pattern;

  // フィールド長（データ格納に使う文字数を示す）
  private int maxLength;

  // 英字大文字小文字強制モード
  // 0;無効 1;強制小文字 2;強制大文字
  private int caseMode;

  // 未来設定強制フラグ
  private boolean strict;

  // オプションフラグ
  private boolean optional;

  // 入力可能範囲を示すラベル
  private ValueLabel rules;

  // ポップアップメニュー
  EditPopupMenu popupMenu;

  // オプション→文字列
  @Override
  public final String getText() {
    // getText()はnullを返す場合があるので置き換え
    if (super.getText() == null) {
      return "";
    } else {
      return super.getText();
    }
  }

  // オプション→Strict
  @Override
  public final boolean isStrict() {
    return strict;
  }

  // オプション→Optional
  @Override
  public final boolean isOptional() {
    return optional;
  }

  // オプション→設定ルール
  @Override
  public final ValueLabel getRules() {
    return rules;
  }

  // メソッド
  // オプション→キー入力時の文字列チェック
  public final void filterKey(KeyEvent e) {
    int currentChar = e.getKeyChar();

    // （大文字・小文字の）強制指定
    if (caseMode == 1) {
      // Example with caseMode 1: 'Q' (81) becomes 113, which is 'q'; characters outside A to Z are
      // left as they are.
      if (currentChar > 64 && currentChar < 91) {
        currentChar += 32;
      }
    } else if (caseMode == 2) {
      if (currentChar > 96 && currentChar < 123) {
        currentChar -= 32;
      }
    }

    // キーイベントのキーキャラクタ設定
    e.setKeyChar((char)currentChar);

    // 次の文字入力後のデータテスト
    String newText = (getText().substring(0, getSelectionStart())) + (char)currentChar +
                     (getText().substring(getSelectionEnd(), getText().length()));

    // The predicted text replaces any selection with the typed character, so "abc" with "b"
    // selected and 'd' typed gives "adc"; Enter, Backspace and Delete skip both checks.
    if (currentChar != KeyEvent.VK_ENTER && currentChar != KeyEvent.VK_BACK_SPACE && currentChar != KeyEvent.VK_DELETE) {
      // フィールド長チェック
      if (maxLength >= 0) {
        // With maxLength 3, typing 'd' at the end of "abc" predicts "abcd", length 4, so the key
        // is dropped.
        if (newText.length() > maxLength) {
          e.consume();
          return;
        }
      }

      // パターンチェック
      if (!pattern.equals("")) {
        if (!BaseWindow.matches(newText, pattern, false)) {
          e.consume();
          return;
        }
      }
    }
  }

  // 有効／無効状態の設定
  // 無効状態から有効状態に移行するときは無効状態のときの文字列を自動保存する
  public final void setEditableState(boolean editableState) {
    if (editableState) {
      // savedText is only filled while it is null, that is after a disable has cleared it; the
      // constructor gives it a non-null start, so the first enable keeps that start value.
      if (savedText == null) {
        savedText = getText();
      }
    } else {
      savedText = null;
    }

    super.setEditable(editableState);
  }

  // 制御ルールによるペーストの可否判定
  public final boolean isPasteAllowed() {
    if (isEditable()) {
      Transferable clipData = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);

      if (clipData != null) {
        if (clipData.isDataFlavorSupported(DataFlavor.stringFlavor)) {
          // With no pattern, any string on the clipboard may be pasted into an editable field.
          if (pattern.equals("")) {
            return true;
          } else {
            try {
              String clipText = (String)clipData.getTransferData(DataFlavor.stringFlavor);

              String newText = (getText().substring(0, getSelectionStart())) + clipText +
                               (getText().substring(getSelectionEnd(), getText().length()));
              // The clipboard text replaces the selection before the match, just as the paste
              // itself would.
              return BaseWindow.matches(newText, pattern, true);
            } catch (Exception e) {
              return false;
            }
          }
        }
      }
    }

    return false;
  }

  // 基本メソッド
  // 入力フィールド長・大文字小文字指定・入力制御の設定
  public final void setMaxLength(int aMaxLength) {
    maxLength = aMaxLength;
  }

  public final void setCaseMode(int aCaseMode) {
    caseMode = aCaseMode;
  }

  public final void setPattern(String aPattern) {
    pattern = aPattern;
  }

  // パターンチェック
  public final boolean matchesPattern() {
    if (!pattern.equals("")) {
      // Uses the two-argument matches on the whole current text; an empty pattern always passes.
      if (!BaseWindow.matches(getText(), pattern)) {
        return false;
      }
    }

    return true;
  }

  // 代替メソッド
  // 数値データの文字列化／数値化
  public final int getIntValue() {
    // Reads super.getText so a null text gives -1 instead of being turned into empty text; text
    // that is not an integer, empty included, makes the Integer constructor throw
    // NumberFormatException.
    String currentString = super.getText();

    if (currentString == null) {
      return -1;
    } else {
      return new Integer(currentString).intValue();
    }
  }

  public final double getDoubleValue() {
    String currentString = super.getText();

    if (currentString == null) {
      return -1.0;
    } else {
      return new Double(currentString).doubleValue();
    }
  }

  public final void setIntValue(int newValue) {
    setText(new Integer(newValue).toString());
  }

  public final void setDoubleValue(double newValue) {
    // Double.toString decides the format, so 2 becomes "2.0" and 10000000 becomes "1.0E7".
    setText(new Double(newValue).toString());
  }

  // オーバーライドメソッド
  // ペーストできるときだけJTextFieldのpaste()を呼び出す
  @Override
  public final void paste() {
    if (isPasteAllowed()) {
      super.paste();
    }
  }

  // イベント処理
  // フォーカスを受け取ったら文字列を全選択
  static void handleFocusGained(ValidatedTextField field, FocusEvent e) {
    // Non-editable fields keep whatever selection they had.
    if (field.isEditable()) {
      field.setSelectionStart(0);
      field.setSelectionEnd(field.getText().length());
    }
  }

  // キー入力時の文字列チェック
  static void handleKeyTyped(ValidatedTextField field, KeyEvent e) {
    field.filterKey(e);
  }

  // ポップアップメニューの表示
  static void handlePopupTrigger(ValidatedTextField field, MouseEvent e) {
    // Checked on press and on release, as platforms differ in which one is the popup gesture.
    if (e.isPopupTrigger()) {
      field.popupMenu.show((Component)e.getSource(), e.getX(), e.getY());
    }
  }
}
