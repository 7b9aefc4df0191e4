package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The SEND ERROR button listener.
 */
final class SendErrorListener implements ActionListener
{
   /**
    * Dialog that is asscociated with this listener.
    */
   private MessageDialog dialog;

   SendErrorListener(MessageDialog dialog)
   {
      this.dialog = dialog;
   }

   /**
    * Error dialogs return 5, others 0, then the dialog closes.
    */
   @Override
   public final void actionPerformed(ActionEvent e)
   {
      // 5 marks a send request on error dialogs, the only type that shows this button. Any other
      // type records 0, as Don't Send does.
      switch (this.dialog.dialogType)
      {
         case 1:
            this.dialog.result = 5;
            break;

         default:
            this.dialog.result = 0;
            break;
      }

      this.dialog.close();
   }
}
