package app.table;

/**
 * Holds a name, symbol and factor, fixed after construction.
 */
public final class Converter {
	private String name;
	private String symbol;
	private double factor;

	public Converter(String name,String symbol,double factor) {
		this.name = name;
		this.symbol = symbol;
		this.factor = factor;
	}

	public final String getName() {
		return name;
	}

	public final String getSymbol() {
		return symbol;
	}

	public final double getFactor() {
		return factor;
	}
}
