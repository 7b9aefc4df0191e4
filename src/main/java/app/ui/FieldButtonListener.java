package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The field edit cell editor commit change button actionPerformed event
 * listener.
 */
final class FieldButtonListener implements ActionListener
{
   /**
    * The cell editor that created this listener.
    */
   private AbstractFieldCellEditor editor;

   /**
    * Initialize the cell editor listener.
    * 
    * @param editor
    *           The cell editor that created this listener.
    */
   FieldButtonListener(AbstractFieldCellEditor editor)
   {
      this.editor = editor;
   }

   @Override
   public final void actionPerformed(ActionEvent e)
   {
      // A disabled button fires no action, so this runs only after the text field has enabled the
      // button, the same rule Enter follows.
      this.editor.commitEdit();
   }
}
