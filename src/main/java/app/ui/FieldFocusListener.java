package app.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The field edit cell editor editable field focus gained event listener.
 */
final class FieldFocusListener extends FocusAdapter
{
   /**
    * The cell editor that created this listener.
    */
   private AbstractFieldCellEditor editor;

   /**
    * Initialize the cell editor focus listener.
    * 
    * @param editor
    *           The cell editor that created this listener.
    */
   FieldFocusListener(AbstractFieldCellEditor editor)
   {
      this.editor = editor;
   }

   @Override
   public final void focusGained(FocusEvent e)
   {
      // Selecting all the text lets the first typed key replace the value. An empty field leaves
      // the commit button disabled.
      this.editor.textField.setSelectionStart(0);
      this.editor.textField.setSelectionEnd(this.editor.textField.getText()
         .length());
      this.editor.button.setEnabled(!this.editor.textField.getText().equals(
         ""));
      this.editor.button.repaint();
   }
}
