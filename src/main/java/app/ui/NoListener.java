package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The NO button listener.
 */
final class NoListener implements ActionListener
{
   /**
    * Dialog that is asscociated with this listener.
    */
   private MessageDialog dialog;

   NoListener(MessageDialog dialog)
   {
      this.dialog = dialog;
   }

   /**
    * Question and warning dialogs return 1, then the dialog closes.
    */
   @Override
   public final void actionPerformed(ActionEvent e)
   {
      // No gives 1 on question and warning dialogs, the only types that show it. 2 stays reserved
      // for Cancel and Escape.
      switch (this.dialog.dialogType)
      {
         case 2:
         case 3:
            this.dialog.result = 1;
            break;

         default:
            // Do nothing
            break;
      }

      this.dialog.close();
   }
}
