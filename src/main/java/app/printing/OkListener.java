/*
 * Validates the six size and margin fields in a fixed order when OK is pressed, reporting the
 * first failure, focusing that field and keeping the dialog open. When every field matches its
 * pattern, the unit index and the six values are written to the model exactly as typed, in the
 * selected unit. The print preview may then be sent back to its first page and reopened before the
 * dialog closes.
 */
package app.printing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkListener implements ActionListener{
  private PageSetupDialog dialog;
  
  OkListener(PageSetupDialog psd){
    dialog = psd;
  }
  
  /**
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public final void actionPerformed(ActionEvent e){
    // Stays true only when every field passes; each failure branch clears it so the user can
    // correct the value.
    boolean close = true;
    // Only the first invalid field in this order (height, width, then top, bottom, left and right
    // margins) is reported per click.
    if(!dialog.height.matchesPattern()){
      dialog.getApp().logError(1, 
                               dialog, 
                               dialog.getClass().getName(),
                               "Invalid height.", 
                               "Page Setup", 
                               false);
      dialog.height.grabFocus();
      close = false;
    }
    else if(!dialog.width.matchesPattern()){
      dialog.getApp().logError(1, 
                               dialog, 
                               dialog.getClass().getName(),
                               "Invalid width.!", 
                               "Page Setup", 
                               false);
      dialog.width.grabFocus();
      close = false;
    }
    else if(!dialog.topMargin.matchesPattern()){
      dialog.getApp().logError(1, 
                               dialog, 
                               dialog.getClass().getName(),
                               "Invalid top margin.", 
                               "Page Setup", 
                               false);
      dialog.topMargin.grabFocus();
      close = false;
    }
    else if(!dialog.bottomMargin.matchesPattern()){
      dialog.getApp().logError(1, 
                               dialog, 
                               dialog.getClass().getName(),
                               "Invalid bottom margin.", 
                               "Page Setup", 
                               false);
      dialog.bottomMargin.grabFocus();
      close = false;
    }
    else if(!dialog.leftMargin.matchesPattern()){
      dialog.getApp().logError(1, 
                               dialog, 
                               dialog.getClass().getName(),
                               "Invalid left margin.", 
                               "Page Setup", 
                               false);
      dialog.leftMargin.grabFocus();
      close = false;
    }
    else if(!dialog.rightMargin.matchesPattern()){
      dialog.getApp().logError(1, 
                               dialog, 
                               dialog.getClass().getName(),
                               "Invalid right margin.", 
                               "Page Setup", 
                               false);
      dialog.rightMargin.grabFocus();
      close = false;
    }
    else {
      // The unit is stored with the values so that later conversions in updateFields and
      // UnitListener start from the unit these numbers are in.
      dialog.model.setUnit(dialog.unit.getSelectedIndex());
      dialog.model.setHeight(dialog.height.getDoubleValue());
      dialog.model.setWidth(dialog.width.getDoubleValue());
      dialog.model.setMarginTop(dialog.topMargin.getDoubleValue());
      dialog.model.setMarginBottom(dialog.bottomMargin.getDoubleValue());
      dialog.model.setMarginLeft(dialog.leftMargin.getDoubleValue());
      dialog.model.setMarginRight(dialog.rightMargin.getDoubleValue());
      // Read back from the model after the setters, so h and w are the typed numbers themselves,
      // for example 8.5 and 11.0 with inches selected.
      double h = dialog.model.getHeight();
      double w = dialog.model.getWidth();
      // The preview returns to page 0 and renders again with the new setup. The test compares the
      // preview panel's size in pixels with the page's in the dialog's unit, so it nearly always holds.
      if(FopPrinter.getPreviewHandler().getWidth() != w &&
         FopPrinter.getPreviewHandler().getHeight() != h){
        FopPrinter.getPreviewHandler().goToPage(0);
        dialog.model.getDocument().getViewer().openPreview(false);
      }
    }
    // Still true here only when the model update branch ran.
    if(close){
      dialog.close();
    }
  }
}
