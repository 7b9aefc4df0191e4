/*
 * DefaultTableModel built from row data and column names that also keeps an owning window and a
 * table accessor. Row and cell colours are left to subclasses, and a cell's colour may depend on
 * whether it is selected.
 */
package app.table;

import java.awt.Color;

import javax.swing.table.DefaultTableModel;

import app.ui.BaseWindow;

public abstract class StyledTableModel extends DefaultTableModel {
	public StyledTableModel(BaseWindow window,AbstractTableAccessor accessor,Object[][] data,String[] columnNames) {
		super(data,columnNames);
		this.accessor = accessor;
		this.window = window;
	}

	public BaseWindow getWindow() {
		return window;
	}

	public AbstractTableAccessor getAccessor() {
		return accessor;
	}

	public abstract Color rowColor(int row);

	public abstract Color cellColor(int row,int column,boolean isSelected);

	private final BaseWindow window;
	private final AbstractTableAccessor accessor;
}
