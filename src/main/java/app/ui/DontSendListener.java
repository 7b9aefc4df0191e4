package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The DON'T SEND button listener.
 */
final class DontSendListener implements ActionListener
{
   /**
    * Dialog that is asscociated with this listener.
    */
   private MessageDialog dialog;

   DontSendListener(MessageDialog dialog)
   {
      this.dialog = dialog;
   }

   /**
    * Return 0 and close the dialog.
    */
   @Override
   public final void actionPerformed(ActionEvent e)
   {
      // Always 0, the same as OK, so callers cannot tell declining to send apart from OK.
      this.dialog.result = 0;
      
      this.dialog.close();
   }
}
