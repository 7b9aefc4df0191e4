/*
 * Stores a newly chosen paper size in the model and reloads the size fields, which are editable
 * only for Custom.
 */
package app.printing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PaperSizeListener implements ActionListener{
  private PageSetupDialog dialog;
  
  PaperSizeListener(PageSetupDialog psd){
    dialog = psd;
  }
  /**
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public final void actionPerformed(ActionEvent e){
    if(dialog.initialized){
      dialog.model.setPaperSize(dialog.paperSize.getSelectedIndex());
      dialog.updateFields(dialog.model);
      // Records that updateFields has left the model's height and width in the selected unit.
      dialog.model.setUnit(dialog.unit.getSelectedIndex());
    }
  }

}
