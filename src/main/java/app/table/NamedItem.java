/*
 * Name and symbol pair whose toString gives the name for display. Equality and hash use only the
 * symbol, so items with different names but equal symbols match, and two null symbols count as
 * equal.
 */
package app.table;

public final class NamedItem {

    private String name;
    private String symbol;

    public NamedItem(String name, String symbol) {
        this.name = name;
        this.symbol = symbol;
    }

    public final String getSymbol() {
        return symbol;
    }

    @Override
    public final String toString() {
        return name;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof NamedItem) {
            NamedItem item = (NamedItem) o;
            return java.util.Objects.equals(item.symbol, this.symbol);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 679 + (this.symbol != null ? this.symbol.hashCode() : 0);
    }
}
