package app.table;

import app.options.Settings;
import app.ui.BaseWindow;
import app.ui.Session;
import app.ui.StatusEvent;
import app.ui.ThemedWindow;

import javax.swing.JPanel;

/**
 * An abstract report panel to render a report in a displayable state
 */
public abstract class AbstractReportPanel extends JPanel implements ThemedWindow {

	// The base window
	private BaseWindow window;

	// The session
	private Session session;

	// The table accessor
	private AbstractTableAccessor table;

	// The table row index
	private int rowIndex;

	// The table column index
	private int columnIndex;

	/**
	 * The private constructor - not to be confused with the super constructor!
	 * @param window the base window data
	 * @param session the session
	 * @param table the table accessor
	 * @param rowIndex unused, the row index starts at -1
	 * @param columnIndex unused, the column index starts at -1
	 */
	private AbstractReportPanel(BaseWindow window, Session session, AbstractTableAccessor table, int rowIndex, int columnIndex) {
		// JPanel's no-argument constructor gives the default flow layout.
		super();
		this.window = window;
		this.session = session;
		this.table = table;
		// Both indexes start at -1 whatever is passed in, and the public constructor passes -1 as
		// well.
		this.rowIndex = -1;
		this.columnIndex = -1;
	}
	
	/**
	 * A class constructor
	 * @param window the base window data
	 * @param session the session
	 * @param table the table accessor
	 */
	public AbstractReportPanel(BaseWindow window, Session session, AbstractTableAccessor table) {
		this(window, session, table, -1, -1);
	}

	/**
	 * The main method to render the panel
	 * @param activeChanged whether the tab is active
	 * @param status the current status event
	 * @param colors the colors to be used in the panel
	 */
	public final void render(boolean activeChanged, StatusEvent status, Settings colors) {
		// The hooks run in this fixed order on every call. Because render is final, subclasses can
		// change what each step does but not the order, so applyTheme always runs after the base
		// window has styled the panel.
		this.onActiveChanged(activeChanged);
		this.applySettings(status);
		this.applyColors(colors);
		// The base window styles the panel after the colours are applied and before the theme.
		window.styleComponent(this);
		this.applyTheme(colors);
	}
	
	/**
	 * Getter for the base window
	 * @return instance of BaseWindow
	 */
	public BaseWindow getWindow() {
		return window;
	}
	
	/**
	 * Getter for the session
	 * @return the session
	 */
	public Session getSession() {
		return session;
	}
	
	/**
	 * Getter for the table accessor
	 * @return the table accessor
	 */
	public AbstractTableAccessor getTable() {
		return table;
	}
	
	/**
	 * Getter for the row index
	 * @return the row index
	 */
	public final int getRowIndex() {
		return rowIndex;
	}
	
	/**
	 * Setter for the row index
	 * @param rowIndex the row index
	 */
	public final void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}
	
	/**
	 * Getter for the column index
	 * @return the column index
	 */
	public final int getColumnIndex() {
		return columnIndex;
	}
	
	/**
	 * Setter for the column index
	 * @param columnIndex the column index
	 */
	public final void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}
}
