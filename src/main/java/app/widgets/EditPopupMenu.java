/*
 * Shared edit popup for text components: show() records the component it is opened on, sets each
 * item's enabled state from that component's selection, editability and the clipboard, then
 * displays the menu. The item listeners call back into paste, copy, delete and selectAll, which
 * act on that recorded component, so they do nothing until show has run with a text component.
 * Paste and delete rebuild the whole text with setText, and for the validated field and area types
 * paste permission comes from their own isPasteAllowed.
 */
package app.widgets;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.text.JTextComponent;

public final class EditPopupMenu extends JPopupMenu implements ClipboardOwner {
  // コンストラクタ
  public EditPopupMenu() {
    // Items are created, labelled, wired to a listener that holds this menu and added in display
    // order: Undo, separator, Cut, Copy, Paste, Delete, separator, Select All.
    undoItem = new JMenuItem();
    topSeparator = new JSeparator();
    cutItem = new JMenuItem();
    copyItem = new JMenuItem();
    pasteItem = new JMenuItem();
    deleteItem = new JMenuItem();
    bottomSeparator = new JSeparator();
    selectAllItem = new JMenuItem();

    undoItem.setText("Undo");
    undoItem.addActionListener(new UndoAction(this));
    this.add(undoItem);

    this.add(topSeparator);

    cutItem.setText("Cut");
    cutItem.addActionListener(new CutAction(this));
    this.add(cutItem);

    copyItem.setText("Copy");
    copyItem.addActionListener(new CopyAction(this));
    this.add(copyItem);

    pasteItem.setText("Paste");
    pasteItem.addActionListener(new PasteAction(this));
    this.add(pasteItem);

    deleteItem.setText("Delete");
    deleteItem.addActionListener(new DeleteAction(this));
    this.add(deleteItem);

    this.add(bottomSeparator);

    selectAllItem.setText("Select All");
    selectAllItem.addActionListener(new SelectAllAction(this));
    this.add(selectAllItem);
  }

  // メニューアイテム
  private JMenuItem undoItem;
  private JSeparator topSeparator;
  private JMenuItem cutItem;
  private JMenuItem copyItem;
  private JMenuItem pasteItem;
  private JMenuItem deleteItem;
  private JSeparator bottomSeparator;
  private JMenuItem selectAllItem;

  // メニューが表示されるコンポーネント
  private Component sourceComponent;

  // メソッド
  // ペースト可能かどうかの判定
  private static boolean isPasteAvailable(JTextComponent component) {
    // Pasting needs an editable component and a clipboard holding a string; for the validated
    // field and area types their own isPasteAllowed has the final say, which also applies their
    // pattern.
    if (component.isEditable()) {
      Transferable clipData = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);

      if (clipData != null) {
        if (clipData.isDataFlavorSupported(DataFlavor.stringFlavor)) {
          return component instanceof ValidatedTextField ? ((ValidatedTextField)component).isPasteAllowed() :
            (component instanceof ValidatedTextArea ? ((ValidatedTextArea)component).isPasteAllowed() : true);
        }
      }
    }

    return false;
  }

  // ペースト
  public final void paste() {
    if (sourceComponent instanceof JTextComponent) {
      JTextComponent component = (JTextComponent)sourceComponent;

      if (isPasteAvailable(component)) {
        Transferable clipData = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);

        try {
          String clipText = (String)clipData.getTransferData(DataFlavor.stringFlavor);

          // The selection is replaced by the clipboard text, for example "abcdef" with 2..4
          // selected and "XY" copied becomes "abXYef"; with no selection start equals end and the
          // text goes in at the caret.
          String newText = (component.getText().substring(0, component.getSelectionStart())) +
                           clipText +
                           (component.getText().substring(component.getSelectionEnd(), component.getText().length()));
          component.setText(newText);
        } catch (Exception e) {
          // ペーストしない
        }
      }
    }
  }

  // コピー
  public final void copy() {
    if (sourceComponent instanceof JTextComponent) {
      Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
      // The menu registers itself as clipboard owner; show enables the Copy item only when
      // something is selected.
      clipboard.setContents(new StringSelection(((JTextComponent)sourceComponent).getSelectedText()), this);
    }
  }

  // 削除
  public final void delete() {
    if (sourceComponent instanceof JTextComponent) {
      JTextComponent component = (JTextComponent)sourceComponent;

      // Keeps the text before the selection start and after its end, so "abcdef" with 2..4
      // selected becomes "abef"; an empty selection leaves the text as it was.
      String newText = (component.getText().substring(0, component.getSelectionStart())) +
                       (component.getText().substring(component.getSelectionEnd(), component.getText().length()));
      component.setText(newText);
    }
  }

  // すべて選択
  public final void selectAll() {
    if (sourceComponent instanceof JTextComponent) {
      ((JTextComponent)sourceComponent).selectAll();
    }
  }

  // オーバーライドするメソッド
  // オーナーシップの喪失
  @Override
  public final void lostOwnership(Clipboard clipboard, Transferable contents) {
    // オーナーシップがなくなるだけなのでクリップボードの内容はそのまま
  }

  // メニューを表示する
  @Override
  public final void show(Component source, int x, int y) {
    // The source is recorded even when it is not a text component, in which case later actions
    // find no text component and do nothing; the menu is only shown for text components.
    sourceComponent = source;

    if (source instanceof JTextComponent) {
      JTextComponent component = (JTextComponent)source;

      undoItem.setEnabled(false);                  // アンドゥは現在サポートされていないので常に無効
      // Cut and Delete need both a selection and an editable component, Copy only a selection.
      cutItem.setEnabled(component.getSelectedText() != null && component.isEditable());
      copyItem.setEnabled(component.getSelectedText() != null);
      pasteItem.setEnabled(isPasteAvailable(component));
      deleteItem.setEnabled(component.isEditable() && component.getSelectedText() != null);
      // Select All is offered unless the text is empty or already fully selected.
      selectAllItem.setEnabled(!component.getText().equals("") &&
                               !(component.getSelectedText() != null && component.getSelectedText().equals(component.getText())));

      component.requestFocusInWindow();
      super.show(source, x, y);
    }
  }
}
