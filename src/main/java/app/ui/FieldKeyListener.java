package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * The field edit cell editor text field key listener.
 */
final class FieldKeyListener extends KeyAdapter
{
   /**
    * The cell editor that created this listener.
    */
   private AbstractFieldCellEditor editor;

   /**
    * Initialize the cell editor key listener.
    * 
    * @param editor
    *           The cell editor that created this listener.
    */
   FieldKeyListener(AbstractFieldCellEditor editor)
   {
      this.editor = editor;
   }

   /**
    * Commit the field value on the ENTER key.
    */
   @Override
   public final void keyPressed(KeyEvent e)
   {
      // Enter arrives as '\n' and is consumed so the field takes no action of its own. The edit
      // commits only if the button is enabled, meaning text was typed or was present on focus.
      char keyChar = e.getKeyChar();

      // Commit field value when user presses the ENTER key.
      if (keyChar == '\n')
      {
         e.consume();
         if (this.editor.button.isEnabled())
         {
            this.editor.commitEdit();
         }
      }
   }

   @Override
   public final void keyTyped(KeyEvent e)
   {
      char keyChar = e.getKeyChar();

      // Allow the field value to change. For integer fields only digits,
      // delete and backspace characters are accepted.
      if (this.editor.allowTyping && (keyChar != '\n'))
      {
         // Check the maximum characters allowed in the
         // field has not been reached.
         if ((this.editor.getMaxLength() < 0)
            || (this.editor.textField.getText().length() != this.editor
               .getMaxLength())
            || (this.editor.textField.getSelectionStart() != this.editor.textField
               .getSelectionEnd()))
         {
            // A key reaches here when there is no limit, the length differs from the limit, or a
            // selection will be replaced. With a limit of 5 and "12345" unselected, keys are
            // consumed.
            if (this.editor.getType() == 0)
            {
               this.editor.button.setEnabled(true);
               return;
            }
            else if (this.editor.getType() == 1)
            {
               // Only digits, backspace and delete can be typed.
               if (keyChar == '\b')
               {
                  this.editor.button.setEnabled(true);
                  return;
               }
               else if (keyChar == KeyEvent.VK_DELETE)
               {
                  // 127 is the DEL character.
                  this.editor.button.setEnabled(true);
                  return;
               }
               else if (!((keyChar < '0') | (keyChar > '9')))
               {
                  // Accepts '0' through '9'. Any other character for an integer field falls
                  // through and is consumed.
                  this.editor.button.setEnabled(true);
                  return;
               }
            }
            else
            {
               // Other types leave the key event untouched.
               return;
            }
         }
      }

      // Consume the key event to stop any action.
      e.consume();
   }
}
