package app.table;

import app.ui.BaseWindow;
import app.ui.ColumnTableBase;
import app.ui.Session;

import javax.swing.JTable;

/**
 * Class to allow access to a Table without dedicated coding of table variables
 */
public abstract class AbstractTableAccessor extends ColumnTableBase {
	
	/** The table model */
	private StyledTableModel model;

	/**
	 * A class constructor
	 * @param window base window configuration data
	 * @param session the Session instance for the current instances of stored data
	 */
	public AbstractTableAccessor(BaseWindow window, Session session) {
		super(window, session);
	}
	
	/**
	 * Method to compare the two objects
	 * @param newValue the edited value
	 * @param oldValue the value before the edit
	 * @param row the row index
	 * @param column the column index
	 * @return whether the cells are equal
	 */
	public abstract boolean isEqualCell(Object newValue, Object oldValue, int row, int column);
	
	/**
	 * Getter for the minimum column value
	 * @param column the column index
	 * @return the minimum column value
	 */
	public abstract int getMinimum(int column);
	
	/**
	 * Getter for the maximum column value
	 * @param column the column index
	 * @return the maximum column value
	 */
	public abstract int getMaximum(int column);
	
	/**
	 * Method to set the min, preferred, and max column width
	 * @param table the table
	 * @param column the column index
	 * @param min the minimum size
	 * @param max the maximum size
	 * @param preferred the preferred size
	 */
	public void setColumnWidths(JTable table, int column, int min, int max, int preferred) {
		// Min and max are set before the preferred width because TableColumn clamps the preferred
		// width to the current bounds.
		table.getColumnModel().getColumn(column).setMinWidth(min);
		table.getColumnModel().getColumn(column).setMaxWidth(max);
		table.getColumnModel().getColumn(column).setPreferredWidth(preferred);
	}
	
	/**
	 * Method to get the integer value of the table entry
	 * @param row the row index
	 * @param column the column index
	 * @param mandatory whether to return 0 instead of -1 for an empty entry
	 * @return the table integer value
	 */
	public int getIntValue(int row, int column, boolean mandatory) {
		// setModel must have been called first, or getModel returns null.
		Object value = getModel().getValueAt(row, column);
		if (value != null && value instanceof Integer) {
			return ((Integer) value);
		} else if (value != null && value.toString().length() > 0) {
			// Any other non-empty value is parsed as text. "12" or a Long 12 gives 12, and "1.5"
			// throws NumberFormatException.
			return Integer.parseInt(value.toString());
		}
		// A null or empty cell gives 0 when mandatory and -1 otherwise, so a stored -1 reads the
		// same as an empty optional cell.
		return (mandatory) ? 0 : -1;
	}
	
	/**
	 * Method to get the double value of the table entry
	 * @param row the row index
	 * @param column the column index
	 * @param mandatory unused, an empty entry gives 0.0
	 * @return the table double value
	 */
	public double getDoubleValue(int row, int column, boolean mandatory) {
		Object value = getModel().getValueAt(row, column);
		if (value != null && value instanceof Double) {
			return ((Double) value);
		} else if (value != null && value.toString().length() > 0) {
			// A non-Double value is parsed as text, so "2.5" gives 2.5 and an Integer 7 gives 7.0.
			return Double.parseDouble(value.toString());
		}
		// A null or empty cell always gives 0.0, whatever mandatory says.
		return 0.0;
	}
	
	/**
	 * Method to get the string value of the table entry
	 * @param row the row index
	 * @param column the column index
	 * @param mandatory whether to return an empty string instead of null
	 * @return the table string value
	 */
	public String getStringValue(int row, int column, boolean mandatory) {
		Object value = getModel().getValueAt(row, column);
		if (value != null && value instanceof String) {
			return ((String) value);
		}
		// Any non-String value, Integer included, is treated as empty.
		return (mandatory) ? "" : null;
	}
	
	/**
	 * Getter for the model
	 * @return the table model
	 */
	public StyledTableModel getModel() {
		return model;
	}
	
	/**
	 * Setter for the model
	 * @param model the table model
	 */
	public final void setModel(StyledTableModel model) {
		this.model = model;
	}
}
