package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Message Dialog window close listener.
 */
final class MessageDialogCloseListener extends WindowAdapter
{
   /**
    * Reference to the dialog this listener is observing.
    */
   private MessageDialog dialog;

   MessageDialogCloseListener(MessageDialog dialog)
   {
      this.dialog = dialog;
   }

   @Override
   public final void windowClosing(WindowEvent e)
   {
      // Title-bar close behaves exactly like Escape, including the result it sets for question and
      // warning dialogs.
      this.dialog.onEscape();
   }
}
