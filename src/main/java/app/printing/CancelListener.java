/*
 * Handles the Cancel button of the page setup dialog by closing it; no model value is read or
 * written here.
 */
package app.printing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener{
  private PageSetupDialog dialog;
  
  CancelListener(PageSetupDialog psd){
    dialog = psd;
  }
  /**
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public final void actionPerformed(ActionEvent e){
    dialog.close();
  }
}
