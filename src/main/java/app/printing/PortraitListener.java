/*
 * Applies a click on the Portrait button to the shared model and reloads the size fields once the
 * dialog is initialized.
 */
package app.printing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PortraitListener implements ActionListener{
  private PageSetupDialog dialog;
  
  PortraitListener(PageSetupDialog psd){
    dialog = psd;
  }
  /**
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public final void actionPerformed(ActionEvent e){
    if(dialog.initialized){
      // The typed width and height are kept before updateFields overwrites the fields from the
      // model.
      dialog.saveSize();
      if(dialog.portraitButton.isSelected()){
        dialog.model.setOrientation(0);
      }
      else{
        dialog.model.setOrientation(1);
      }
      dialog.updateFields(dialog.model);
    }
  }

}
