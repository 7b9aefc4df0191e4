/*
 * Styled table model that adds abstract per-row hooks for selection, editability, deletion and
 * cell comparison.
 */
package app.table;

import app.ui.BaseWindow;

public abstract class RowModelBase extends StyledTableModel {

	public RowModelBase(BaseWindow window,AbstractTableAccessor accessor,Object[][] data,String[] columnNames) {
		super(window,accessor,data,columnNames);
	}

	public abstract void onRowSelected(int row);

	public abstract boolean isRowEditable(int row);

	public abstract void deleteRow(int row);

	public abstract int compareCells(int row,int column);
}
