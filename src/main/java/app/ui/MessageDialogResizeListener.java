package app.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * MessageDialog window resized listener.
 */
final class MessageDialogResizeListener extends ComponentAdapter
{
   /**
    * Reference to the message dialog.
    */
   private MessageDialog dialog;

   /**
    * Create a new instance of dialog resize listener.
    * 
    * @param dialog
    *           A reference to the message dialog.
    */
   MessageDialogResizeListener(MessageDialog dialog)
   {
      this.dialog = dialog;
   }

   /**
    * The dialog is built non-resizable, so its size changes only through pack and
    * setDetailsVisible.
    */
   @Override
   public final void componentResized(ComponentEvent e)
   {
   }
}
