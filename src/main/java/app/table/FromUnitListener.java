package app.table;

import java.util.ArrayList;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.ui.BaseWindow;

/**
 * Fills the to-list with the selected unit's converter names in their stored order, so a to-list
 * index is also an index into getConverters().
 */
final class FromUnitListener implements ListSelectionListener {

    private ConversionFrame frame;

    FromUnitListener(ConversionFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) {
        // A negative index, meaning no selection, leaves the current to-list unchanged.
        if (frame.fromList.getSelectedIndex() >= 0) {
            ConversionUnit unit = (ConversionUnit) frame.displayedUnits.get(frame.fromList.getSelectedIndex());
            ArrayList names = new ArrayList();
            ArrayList converters = unit.getConverters();
            for (int i = 0; i < converters.size(); i++) {
                names.add(((Converter) converters.get(i)).getName());
            }
            frame.toList.setItems(names.toArray());
            frame.toList.setSelectedIndex(0);
        }
    }
}
