package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The details toggle button listener.
 */
final class DetailsToggleListener implements ActionListener
{
   /**
    * Dialog that is asscociated with this listener.
    */
   private MessageDialog dialog;

   DetailsToggleListener(MessageDialog dialog)
   {
      this.dialog = dialog;
   }

   /**
    * Handle the details toggle button when it is clicked. This toggles the
    * visible property of the details text area.
    */
   @Override
   public final void actionPerformed(ActionEvent e)
   {
      // The collapsed label "Details >" means the panel is hidden, so a click shows it. Any other
      // label makes the click hide it.
      this.dialog.setDetailsVisible(this.dialog.detailsButton.getText().equals(
         "Details >"));
   }
}
