package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The YES button listener.
 */
final class YesListener implements ActionListener
{
   /**
    * Dialog that is asscociated with this listener.
    */
   private MessageDialog dialog;

   YesListener(MessageDialog dialog)
   {
      this.dialog = dialog;
   }

   /**
    * Question and warning dialogs return 0, then the dialog closes.
    */
   @Override
   public final void actionPerformed(ActionEvent e)
   {
      // Yes gives 0 only on question and warning dialogs, the types that show it. Otherwise the
      // result is left untouched.
      switch (this.dialog.dialogType)
      {
         case 2:
         case 3:
            this.dialog.result = 0;
            break;

         default:
            // Do nothing
            break;
      }

      this.dialog.close();
   }
}
