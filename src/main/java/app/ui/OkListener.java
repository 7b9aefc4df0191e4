package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The OK button listener.
 */
final class OkListener implements ActionListener
{
   /**
    * Dialog that is asscociated with this listener.
    */
   private MessageDialog dialog;

   OkListener(MessageDialog dialog)
   {
      this.dialog = dialog;
   }

   /**
    * Information and error dialogs return 0, then the dialog closes.
    */
   @Override
   public final void actionPerformed(ActionEvent e)
   {
      // OK is shown only on information and error dialogs. For any other type the result is left
      // unchanged before closing.
      switch (this.dialog.dialogType)
      {
         case 0:
         case 1:
            this.dialog.result = 0;
            break;

         default:
            // Do nothing
            break;
      }

      this.dialog.close();
   }
}
