/*
 * Re-expresses the dialog's values when the unit list changes. The typed size and margins are
 * stored, each margin is converted from the model's unit into the new one and shown rounded, and
 * updateFields does the same for width and height. Only after that is the model's unit set to the
 * new index, so every conversion in between reads the old unit.
 */
package app.printing;

import app.ui.BaseWindow;
import app.ui.HistoryEntry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UnitListener implements ActionListener{
  private PageSetupDialog dialog;
  
  UnitListener(PageSetupDialog psd){
    dialog = psd;
  }
  
  /**
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public final void actionPerformed(ActionEvent e){
    if(dialog.initialized){
      // The edited values are saved first. They are still in the old unit, which getUnit()
      // names.
      dialog.saveSize();
      dialog.model.setMarginTop(dialog.topMargin.getDoubleValue());
      dialog.model.setMarginBottom(dialog.bottomMargin.getDoubleValue());
      dialog.model.setMarginLeft(dialog.leftMargin.getDoubleValue());
      dialog.model.setMarginRight(dialog.rightMargin.getDoubleValue());
      // Each margin is converted from the old unit in getUnit() to the newly selected unit and
      // rounded to two decimals.
      dialog.topMargin.setDoubleValue(BaseWindow.roundDouble(HistoryEntry.convertUnits(dialog.model.getMarginTop(),
                                                                                  dialog.model.getUnit(),
                                                                                  dialog.unit.getSelectedIndex()), 2));
      dialog.bottomMargin.setDoubleValue(BaseWindow.roundDouble(HistoryEntry.convertUnits(dialog.model.getMarginBottom(),
                                                                                     dialog.model
                                                                                           .getUnit(),
                                                                                     dialog.unit.getSelectedIndex()), 2));
      dialog.leftMargin.setDoubleValue(BaseWindow.roundDouble(HistoryEntry.convertUnits(dialog.model.getMarginLeft(),
                                                                                    dialog.model.getUnit(),
                                                                                    dialog.unit.getSelectedIndex()), 2));
      dialog.rightMargin.setDoubleValue(BaseWindow.roundDouble(HistoryEntry.convertUnits(dialog.model.getMarginRight(),
                                                                                     dialog.model
                                                                                           .getUnit(),
                                                                                     dialog.unit.getSelectedIndex()), 2));
      // The rounded margins replace the model values, so the model and the fields agree before
      // updateFields runs; height and width stay unrounded in the model.
      dialog.model.setMarginTop(dialog.topMargin.getDoubleValue());
      dialog.model.setMarginBottom(dialog.bottomMargin.getDoubleValue());
      dialog.model.setMarginLeft(dialog.leftMargin.getDoubleValue());
      dialog.model.setMarginRight(dialog.rightMargin.getDoubleValue());
      // updateFields converts height and width the same way, from getUnit() to the selected
      // unit.
      dialog.updateFields(dialog.model);
      // This must come last: calling setUnit earlier would make getUnit() name the new unit, and
      // each conversion above would run from the new unit to the new unit.
      dialog.model.setUnit(dialog.unit.getSelectedIndex());
    }
  }
}
