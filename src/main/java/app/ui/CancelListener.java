package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The CANCEL button listener.
 */
final class CancelListener implements ActionListener
{
   /**
    * Dialog that is asscociated with this listener.
    */
   private MessageDialog dialog;

   /**
    * Cancel shares onEscape, so it returns 2 on question and warning dialogs and leaves the result
    * alone otherwise.
    */
   CancelListener(MessageDialog dialog)
   {
      this.dialog = dialog;
   }

   /**
    * Cancel the dialog.
    */
   @Override
   public final void actionPerformed(ActionEvent e)
   {
      // A cancel button press is the same as the ESCAPE key pressed.
      this.dialog.onEscape();
   }
}
