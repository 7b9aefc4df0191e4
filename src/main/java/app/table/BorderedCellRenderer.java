package app.table;

import app.ui.BaseWindow;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A class to create renderable cells with borders
 */
public class BorderedCellRenderer extends DefaultTableCellRenderer {
	
	// The extra inner border, or null
	private Border border;

	/**
	 * A class constructor
	 * @param window the base window
	 * @param alignment the horizontal alignment
	 * @param border the extra inner border, or null
	 */
	public BorderedCellRenderer(BaseWindow window, int alignment, Border border) {
		// The window argument is not kept.
		this.border = border;
		setHorizontalAlignment(alignment);
	}
	
	/**
	 * A class constructor
	 * @param window the base window
	 * @param alignment the horizontal alignment
	 */
	public BorderedCellRenderer(BaseWindow window, int alignment) {
		this(window, alignment, null);
	}
	
	/**
	 * The method to format the cell colors and border
	 * @param table the table
	 * @param value the table value
	 * @param isSelected whether the cell is selected
	 * @param hasFocus has focus
	 * @param row the row index
	 * @param column the column index
	 * @return a formatted table cell renderer
	 */
	@Override
	public Component getTableCellRendererComponent(final javax.swing.JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component renderer = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The table's model must be a StyledTableModel or this cast throws.
		renderer.setForeground(((StyledTableModel) table.getModel()).rowColor(row));
		renderer.setBackground(((StyledTableModel) table.getModel()).cellColor(row, column, isSelected));
		if (border != null) {
			// The superclass sets the focus or plain border afresh on each call, so the extra
			// border goes inside it without nesting across calls.
			setBorder(BorderFactory.createCompoundBorder(getBorder(), border));
		}
		return renderer;
	}
}
