package app.table;

import java.util.List;

/**
 * Sorts values in place and repeats every swap on strings and integers at the same indexes, so
 * those two lists must be at least as long as values. The getters return the lists that were
 * passed in.
 */
public final class ParallelListSorter {
	
	// The string list, swapped along with the values
	private List strings;
	private List integers;
	private List values;

	/**
	 * Constructor
	 * @param values the values to sort by
	 * @param strings the strings kept in step with the values
	 * @param integers the integers kept in step with the values
	 */
	public ParallelListSorter(List values, List strings, List integers) {
		this.strings = strings;
		this.integers = integers;
		this.values = values;
	}
	
	/**
	 * Getter for the sorted string values
	 * @return the string list
	 */
	public final List getStrings() {
		return strings;
	}
	
	/**
	 * Getter for the sorted integer values
	 * @return the integer list
	 */
	public final List getIntegers() {
		return integers;
	}

	/**
	 * Sort method
	 * @param ascending switch to sort in ascending or descending order
	 */
	public final void sort(boolean ascending) {
		
		// Split the list into s blocks of c items, s being the largest divisor of the size not above its square root
		int s = 1;
        // Picks the largest divisor of the size that is not above its square root. Size 12 gives s
        // = 3 and c = 4, a prime size such as 7 gives s = 1 and c = 7, and an empty list gives s =
        // 1 and c = 0.
        for (int i = 1; i * i <= values.size(); ++i) 
        {
            if (values.size() % i == 0) {
            	s = i;
            }
        }
        int c = values.size() / s; 
		// The number of rounds is the number of bits needed to hold s
		int bit = 1;
		int rounds = 0;
		// Counts the bits of s: s = 3 gives rounds = 2, and s = 4 gives 3.
		while (bit <= s) {
			bit <<= 1;
			rounds++;
		}
		
		// Odd-even passes within the blocks, then across the blocks
		for (int n = 0; n < rounds; n++) {
			for (int p = 0; p <= c / 2; p++) {
				for (int l1 = 0; l1 < s; l1++) {
					// Even-numbered blocks run in the requested direction and odd-numbered blocks
					// in the opposite one.
					compareSpan(l1 * c, (l1 + 1) * c, 1, l1 % 2 == 0 == ascending);
				}
				for (int l1 = 0; l1 < s; l1++) {
					compareSpanOffset(l1 * c, (l1 + 1) * c, 1, l1 % 2 == 0 == ascending);
				}
			}
			for (int p = 0; p <= s / 2; p++) {
				for (int l1 = 0; l1 < c; l1++) {
					// A stride of c compares items at the same position in neighbouring blocks.
					compareSpan(l1, c * s + l1, c, ascending);
				}
				for (int m = 0; m < c; m++) {
					compareSpanOffset(m, c * s + m, c, ascending);
				}
			}
		}
		
		// Final odd-even passes within each block
		for (int p = 0; p <= c / 2; p++) {
			for (int l1 = 0; l1 < s; l1++) {
				compareSpan(l1 * c, (l1 + 1) * c, 1, ascending);
			}
			for (int l1 = 0; l1 < s; l1++) {
				compareSpanOffset(l1 * c, (l1 + 1) * c, 1, ascending);
			}
		}	
	}
	
	// Compare the pairs starting at the span start
	private void compareSpan(int start, int end, int pos, boolean asc) {
		for (int p = start; p + pos < end; p += 2 * pos) {
			compareAndSwap(p, pos, asc);
		}
	}
	
	// Compare the pairs starting one step into the span
	private void compareSpanOffset(int start, int end, int pos, boolean asc) {
		for (int p = start + pos; p + pos < end; p += 2 * pos) {
			compareAndSwap(p, pos, asc);
		}
	}

	// Swap the items at i and i + pos when they are out of order
	private void compareAndSwap(int i, int pos, boolean asc) {
		// The element type is read from the first value only. Values that are not Integer, String
		// or Double are never swapped, and an empty list is left as it is.
		if (values.size() > 0 && values.get(0) instanceof Integer) {
			if ((asc & (int) values.get(i) > (int) values.get(i + pos)) || (!asc & (int) values.get(i) < (int) values.get(i + pos))) {
				swap(i, pos);
			}
		} else if (values.size() > 0 && values.get(0) instanceof String) {
			if ((asc & ((String) values.get(i)).compareTo((String) values.get(i + pos)) > 0) || (!asc & ((String) values.get(i)).compareTo((String) values.get(i + pos)) < 0)) {
				swap(i, pos);
			}
		} else if (values.size() > 0 && values.get(0) instanceof Double) {
			if ((asc & (double) values.get(i) > (double) values.get(i + pos)) || (!asc & (double) values.get(i) < (double) values.get(i + pos))) {
				swap(i, pos);
			}
		}
	}
	
	// Swap elements in the three lists
	private void swap(int i, int pos) {
		Object swp = values.get(i);
		values.set(i, values.get(i + pos));
		values.set(i + pos, swp);
		// The casts need String items in strings and non-null Integer items in integers; a null
		// integer fails on unboxing.
		String swps = (String) strings.get(i);
		strings.set(i, strings.get(i + pos));
		strings.set(i + pos, swps);
		int swpi = (int) integers.get(i);
		integers.set(i, integers.get(i + pos));
		integers.set(i + pos, swpi);
	}
}
