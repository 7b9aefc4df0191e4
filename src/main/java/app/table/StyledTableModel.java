package app.table;

import java.awt.Color;

import javax.swing.table.DefaultTableModel;

import app.ui.BaseWindow;

/**
 * A DefaultTableModel that also keeps a window and accessor and supplies colors per row and per
 * cell.
 */
public abstract class StyledTableModel extends DefaultTableModel {
	public StyledTableModel(BaseWindow model,AbstractTableAccessor formatter,Object[][] data,String[] columnNames) {
		super(data,columnNames);
		this.formatter = formatter;
		this.model = model;
	}

	public BaseWindow getModel() {
		return model;
	}

	public AbstractTableAccessor getFormatter() {
		return formatter;
	}

	public abstract Color rowColor(int row);

	/**
	 * isSelected lets selected cells get their own color.
	 */
	public abstract Color cellColor(int row,int column,boolean isSelected);

	private final BaseWindow model;
	private final AbstractTableAccessor formatter;
}
