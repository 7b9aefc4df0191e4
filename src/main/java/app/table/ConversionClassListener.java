package app.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

/**
 * Rebuilds the from-list for the chosen class; "All" shows every loaded unit. Other entries keep
 * only units whose getConversionClass() equals the selected text.
 */
final class ConversionClassListener implements ActionListener {

    private ConversionFrame frame;

    ConversionClassListener(ConversionFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        String cls = (String) frame.classCombo.getSelectedItem();
        ArrayList convUnits = new ArrayList();
        ArrayList units = frame.units;
        ConversionUnit unit;
        for (int i = 0; i < units.size(); i++) {
            unit = (ConversionUnit) units.get(i);
            if (cls.equals("All")) {
                convUnits.add(unit);
            }
            else if (unit.getConversionClass().equals(cls)) {
                convUnits.add(unit);
            }
        }
        frame.showUnits(convUnits);
        // Selects the first unit so FromUnitListener refills the to-list for the new class.
        frame.fromList.setSelectedIndex(0);
    }
}
