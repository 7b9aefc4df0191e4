/*
 * Holds two strings fixed in the constructor; there are no setters, only two getters.
 */
package app.printing;

public final class StringPair {

	private String first;
	private String second;

	public StringPair(String first, String second) {
		this.first = first;
		this.second = second;
	}

	public final String getFirst() {
		return first;
	}

	public final String getSecond() {
		return second;
	}
}
