/*
 * Text area whose input rules live in package-visible fields that the focus, key and mouse
 * handlers installed in the constructor read directly: pattern, maxLength and caseMode. Pasting,
 * through paste() or the popup menu, is allowed only when the area is editable, the clipboard
 * holds a string and, when a pattern is set, the spliced result passes BaseWindow.matches.
 */
package app.widgets;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JTextArea;

import app.ui.BaseWindow;

public final class ValidatedTextArea extends JTextArea implements OptionField {
  // コンストラクタ
  public ValidatedTextArea() {
    super();

    setText("");
    pattern = "";
    maxLength = -1;               // maxLength=-1 で無限大を示す
    caseMode = 0;
    this.setVisible(true);

    rules = new ValueLabel();
    // Each area gets its own popup menu, which the mouse handler shows for this area.
    popupMenu = new EditPopupMenu();

    addFocusListener(new TextAreaFocusHandler(this));
    addKeyListener(new TextAreaKeyHandler(this));
    addMouseListener(new TextAreaMouseHandler(this));
  }

  // 保持するデータ
  // 入力パターン（正規表現）
  String pattern;

  // フィールド長（データ格納に使う文字数を示す）
  int maxLength;

  // 英字大文字小文字強制モード
  // 0;無効 1;強制小文字 2;強制大文字
  int caseMode;

  // ルール表示ラベル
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
  // 常にfalseを返す
  @Override
  public final boolean isStrict() {
    return false;
  }

  // オプション→Optional
  // 常にfalseを返す
  @Override
  public final boolean isOptional() {
    return false;
  }

  // オプション→設定ルール
  @Override
  public final ValueLabel getRules() {
    return rules;
  }

  // オプション→値貼り付け
  // ペーストできるときだけJTextAreaのpaste()を呼び出す
  @Override
  public final void paste() {
    if (isPasteAllowed()) {
      super.paste();
    }
  }

  // 制御ルールによるペーストの可否判定
  public final boolean isPasteAllowed() {
    if (isEditable()) {
      Transferable clipData = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);

      if (clipData != null) {
        if (clipData.isDataFlavorSupported(DataFlavor.stringFlavor)) {
          // With no pattern set, any string on the clipboard is accepted.
          if (pattern.equals("")) {
            return true;
          } else {
            try {
              String clipText = (String)clipData.getTransferData(DataFlavor.stringFlavor);

              // Example: text "abcd" with 1..3 selected and clipboard "XY" gives "aXYd", which is
              // what the pattern is tested against.
              String newText = (getText().substring(0, getSelectionStart())) + clipText +
                               (getText().substring(getSelectionEnd(), getText().length()));
              return BaseWindow.matches(newText, pattern, true);
            } catch (Exception e) {
              // Any failure reading the clipboard counts as not allowed.
              return false;
            }
          }
        }
      }
    }

    return false;
  }
}
