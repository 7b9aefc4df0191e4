/*
 * Applies a click on the Landscape button to the shared page setup model and redraws the dialog's
 * size fields to match.
 */
package app.printing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LandscapeListener implements ActionListener{
  private PageSetupDialog dialog;
  
  LandscapeListener(PageSetupDialog psd){
    dialog = psd;
  }
  /**
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public final void actionPerformed(ActionEvent e){
    if(dialog.initialized){
      dialog.saveSize();
      // The button group makes the two buttons exclusive, so portrait selected gives 0 and
      // anything else gives 1 for landscape.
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
