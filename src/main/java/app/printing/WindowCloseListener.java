/*
 * Closes the page setup dialog when its window frame is closed, because the dialog itself is set
 * to do nothing on close.
 */
package app.printing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter{
  private PageSetupDialog dialog;
  
  WindowCloseListener(PageSetupDialog psd){
    super();
    dialog = psd;
  }

  /**
   * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
   */
  @Override
  public final void windowClosing(WindowEvent e){
    dialog.close();
  }
}
