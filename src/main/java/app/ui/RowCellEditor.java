package app.ui;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import app.table.AbstractReportPanel;
import app.table.AbstractTableAccessor;

/** <p>Class <code>RowCellEditor</code> enables editing of
* <code>AbstractReportPanel</code> cells. Editing is performed
* by the panel itself, which this class passes control to.</p>
*/

public final class RowCellEditor extends AbstractCellEditor implements TableCellEditor {

	// The panel being edited, handed back to the table as the cell's value
	private AbstractReportPanel cell;

	/**
	 * Both arguments are ignored.
	 */
	public RowCellEditor(BaseWindow uiCtl, AbstractTableAccessor accessor) {}

	// returns the cell's own panel as the editor
	// sets references to cell so the panel will know where it is
	@Override
	public final Component getTableCellEditorComponent(
	JTable table,
	Object value,
	boolean isSelected,
	int row,
	int column
	) {
		// The cell value must be an AbstractReportPanel. Any other type throws ClassCastException.
		cell = (AbstractReportPanel)value;
		cell.setRowIndex(row);
		cell.setColumnIndex(column);
		return cell;
	}

	@Override
	public final Object getCellEditorValue() {
		return cell;
	}
}
