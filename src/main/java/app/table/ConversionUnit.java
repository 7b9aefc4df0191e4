package app.table;

import java.util.ArrayList;

/**
 * A class to hold a conversion unit with a list of converters
 */
public final class ConversionUnit {
	// The list of converters for the unit
	private ArrayList converters;

	// The unit's name
	private String name;

	// The conversion class
	private String conversionClass;

	// The unit's symbol
	private String symbol;

	/**
	 * A class constructor
	 * @param name the unit's name
	 * @param conversionClass the conversion class
	 * @param symbol the unit's symbol
	 */
	public ConversionUnit(String name, String conversionClass, String symbol) {
		this.name = name;
		this.conversionClass = conversionClass;
		this.symbol = symbol;
		// The list starts empty and is never replaced, so getConverters never returns null.
		this.converters = new ArrayList();
	}
	
	/**
	 * Getter for name
	 * @return the name
	 */
	public final String getName() {
		return name;
	}
	
	/**
	 * Getter for conversion class
	 * @return the conversion class
	 */
	public final String getConversionClass() {
		return conversionClass;
	}
	
	/**
	 * Getter for symbol
	 * @return the symbol
	 */
	public final String getSymbol() {
		return symbol;
	}
	
	/**
	 * Getter for converters
	 * @return the converters
	 */
	public final ArrayList getConverters() {
		// Returns the live list, so callers add or remove converters through it.
		return this.converters;
	}
}
