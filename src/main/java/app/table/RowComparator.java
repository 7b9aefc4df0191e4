package app.table;

import java.util.Comparator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A class to compare rows of data
 */
public class RowComparator implements Comparator {

    /** The logger */
    private static final Logger logger = Logger.getLogger(RowComparator.class.getCanonicalName());

	/**
	 * This is an index into each row Vector, so every compared row needs more than this many
	 * cells.
	 */
	private int column;
	private int dataType;
	private boolean ascending;
	
	/**
	 * A class constructor
	 * @param column the column to compare
	 * @param dataType the datatype
	 * @param ascending whether to sort ascending
	 */
	public RowComparator(int column, int dataType, boolean ascending) {
		super();
		this.column = column;
		this.dataType = dataType;
		this.ascending = ascending;
	}
	
	/**
	 * The comparison method for two rows
	 * @param o1 the first row
	 * @param o2 the second row
	 * @return the comparison result
	 */
	private int compareValues(Vector o1, Vector o2) {
		Object n1;
		Object n2;
		n1 = o1.get(column);
		n2 = o2.get(column);

		// Define a test for the row data type
		if (dataType == 2) {  // numeric column
			if (n1 != null) {
				try {
					n1 = new Double(n1.toString());
				} catch (NumberFormatException nex1) {
					logger.log(Level.WARNING, "Exception formatting string as double", n1);
					n1 = null;
				}
			}
			if (n2 != null) {
				try {
					n2 = new Double(n2.toString());
				} catch (NumberFormatException nex2) {
					logger.log(Level.WARNING, "Exception formatting string as double", n2);
					n2 = null;
				}
			}
		}
		// Empty strings count as empty cells.
		if (n1 instanceof String && ((String) n1).length() == 0) {
			n1 = null;
		}
		if (n2 instanceof String && ((String) n2).length() == 0) {
			n2 = null;
		}
		if (n1 == null && n2 == null) {
			return 0;
		} else if (n1 == null) { // nulls last
			return 1;
		} else if (n2 == null) {
			return -1;
		} else if (n1 instanceof Comparable && n2 instanceof Comparable) {
			if (ascending) {
				return ((Comparable) n1).compareTo(n2);
			}
			return ((Comparable) n2).compareTo(n1);

		} else if (ascending) {
			// Values that are not both Comparable are compared by their text.
			return n1.toString().compareTo(n2.toString());
		}
		return n2.toString().compareTo(n1.toString());
	}
	
	/**
	 * Compare two objects
	 * @param o1 first object
	 * @param o2 second object
	 * @return the comparison result
	 */
	@Override
	public int compare(Object o1, Object o2) {
		return compareValues((Vector) o1, (Vector) o2);
	}
}
