package app.ui;

import app.dialogs.MessageDialogs;

/**
 * Represents an entry in the history of a navigation control
 *
 */
public class HistoryEntry 
{
	/**
	 * Type codes: 0 plain text, 1 HTML, 2 URL; any other value replays as plain text.
	 */
	private int type;
	/**
	 * A String for types 0 and 1, a URL for type 2.
	 */
	private Object content;
	
	/**
	 * Creates a new history entry
	 * @param type
	 * @param content
	 */
	public HistoryEntry(int type, Object content)
	{
		this.type = type;
		this.content = content;
	}
	
	final public int getType()
	{
		return this.type;
	}
	
	final public Object getContent()
	{
		return this.content;
	}
	
	/**
	 * Convert a number {@code value} from a start unit {@code from} to a final target unit {@code to}.
	 * <p>
	 * Size Units:
	 * <ul><li>1 - centimeter (cm)</li>
	 * <li>2 - inch (")</li>
	 * <li>3+ - millimiter (mm)</li></ul>
	 * @param from the origin unit
	 * @param to the destination unit
	 * @return the new value in target unit
	 */
	public static double convertUnits(double value, int from, int to)
	{
		// Unit codes are 1 cm, 2 inch, anything else mm; 2 inches to cm gives 5.08.
		switch(to)
		{
			case 1:
				//Target is centimeters
				switch(from)
				{
					case 1: return value;
					case 2: return value * 2.54;
					default: return value / 10.0;
				}
			case 2:
				//Target is inches
				switch(from)
				{
					case 1: return value / 2.54;
					case 2: return value;
					default: return value / 25.4;
				}
			// Any other target means millimeters, handled by the two-argument overload.
			default:
				//Target is millimeters
				return HistoryEntry.convertUnits(value, from);
		}
	}
	
	/**
	 * Convert a number {@code value} given in {@code units} to millimeters.
	 * @param value the value in the given units
	 * @param units the units of the value
	 * @return the value in millimeters
	 */
	public static double convertUnits(double value, int units)
	{
		switch(units)
		{
			case 1: return 10*value; //cm
			case 2: return 25.4*value; //inch
			default: return value; //mm
		}
	}
	
	/**
	 * Confirm an order and return true if {@code quantity} items are desired.
	 * @param quantity the desired quantity
	 * @return true if purchase confirmed
	 */
	public static boolean confirmLargeOrder(int quantity)
	{
		// Quantities of 50 or fewer pass without a dialog; above that, declining returns false.
		if(quantity > 50 && MessageDialogs.confirm("Large Quantity", "Are sure you want to order " + quantity + " items?") == false) //$NON-NLS-1$ //$NON-NLS-2$
		{
			return false;
		}
		return true;
	}

}
