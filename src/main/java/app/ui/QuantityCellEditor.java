/*
 * Table cell editor that edits one cell through the field-and-button panel of its base class, with
 * each column's kind taken from the value model. Type 0 holds strings and type 1 holds integers,
 * and getCellEditorValue turns "" or -1 into null.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import app.table.AbstractTableAccessor;

public final class QuantityCellEditor extends AbstractFieldCellEditor implements TableCellEditor {
    private AbstractTableAccessor valueModel;

    public QuantityCellEditor(BaseWindow window, AbstractTableAccessor valueModel) {
        super(window, true);
        this.valueModel = valueModel;
        this.initComponents();
        this.applyTo(window.canClose(), window.getStatus(), window.getSettings());
    }

    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        if (!isSelected)
            table.changeSelection(row, column, false, false);
        // Row and column are stored as state and index, which commitEdit and the type lookups read
        // later.
        this.setState(row);
        this.setIndex(column);
        this.setValue(value);
        this.getButton().setEnabled(!this.getTextField().getText().equals(""));
        return this.getPanel();
    }

    public final void commitEdit() {
        // Text is converted by type: type 1 maps "" to -1 and otherwise parses, throwing
        // NumberFormatException on non-digits. The beep sounds only if isEqualCell returns true
        // and the orderBeep flag is set.
        if (this.valueModel.isEqualCell(this.getType() == 0 ? this.getTextField().getText() : this.getType() == 1 ? this.getTextField().getText().equals("") ? Integer.valueOf(-1) : new Integer((this.getTextField().getText())) : null, this.getValue(), this.getState(), this.getIndex()) && this.getApp().getSettings().getFlag("orderBeep"))
            BaseWindow.beep();
    }

    public final int getMaxLength() {
        return this.valueModel.getMinimum(this.getIndex());
    }

    /**
     * The column kind comes from the model's getMaximum, while getMaxLength uses getMinimum.
     */
    public final int getType() {
        return this.valueModel.getMaximum(this.getIndex());
    }

    public final Object getCellEditorValue() {
        if (this.getType() == 0) {
            if (!((String) this.getValue()).equals(""))
                return this.getValue();
            else
                return null;
        } else if (this.getType() == 1) {
            if (((Integer) this.getValue()).intValue() != -1)
                return this.getValue();
            else
                return null;
        }
        return null;
    }
}
