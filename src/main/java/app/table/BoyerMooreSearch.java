/*
 * Finds a pattern in a string by Boyer-Moore over the default-charset bytes of both. setPattern
 * must run first: it encodes the pattern and builds the bad-character table, indexed by byte
 * value, and the good-suffix table. indexOf then compares each alignment right to left and shifts
 * by the larger table entry. Returned positions, offset and length count bytes, not characters.
 */
package app.table;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public final class BoyerMooreSearch {
	private int[] goodSuffixShifts;
	private int[] badCharShifts;
	private int[] patternCodes;
	private String pattern;

	public BoyerMooreSearch() {
		badCharShifts = new int[256];
	}

	private static int[] toCodes(String string) {
		try {
			Charset charset = Charset.defaultCharset();
			CharsetEncoder encoder = charset.newEncoder();
			ByteBuffer encodedBuffer = encoder.encode(CharBuffer.wrap(string));
			// Each byte becomes the low byte of a big-endian int, so a byte of -23 becomes 233 and
			// every code lies in 0 to 255; an encoding failure returns null.
			int[] codes = new int[encodedBuffer.remaining()];
			ByteBuffer byteBuffer;
	        int index = 0;
	        while (encodedBuffer.remaining() > 0) {
	            byteBuffer = ByteBuffer.allocate(4);
	            byteBuffer.put(new byte[] {0,0,0,encodedBuffer.get()});
	            codes[index++] = byteBuffer.getInt(0);
	            byteBuffer.clear();
	        }
	        return codes;
		} catch (Exception exception) {
			return null;
		}
	}

	public final void setPattern(String pattern) {
		this.pattern = pattern;
		patternCodes = toCodes(pattern);
		// A pattern the charset cannot encode leaves no pattern, so indexOf finds nothing.
		if (patternCodes == null) {
			goodSuffixShifts = null;
			return;
		}
		int[] suffixes = new int[patternCodes.length];
		final int patternLength = patternCodes.length;
	    goodSuffixShifts = new int[patternLength];
	    for (int index = 0; index < 256; ++index) {
	        badCharShifts[index] = patternLength;
	    }
	    for (int index = 1; index <= patternLength; ++index) {
	        // Each good-suffix shift starts at twice the length minus index and is lowered by the
	        // passes below.
	        goodSuffixShifts[index - 1] = (patternLength << 1) - index;
	        // Later occurrences overwrite earlier ones, so each byte keeps its distance from its
	        // last position to the end; for codes a b c a, byte a gets 0.
	        badCharShifts[patternCodes[index - 1]] = patternLength - index;
	    }
	    int k = patternLength + 1;
	    for (int index = patternLength; index > 0; --index, --k) {
	        suffixes[index - 1] = k;
	        while (k <= patternLength && patternCodes[index - 1] != patternCodes[k - 1]) {
	            goodSuffixShifts[k - 1] = Math.min(goodSuffixShifts[k - 1],patternLength - index);
	            k = suffixes[k - 1];
	        }
	    }
	    // Second pass: shifts for matches that are also a prefix of the pattern
	    int m = patternLength + 1 - k;
	    int start = 1;
	    int d = 0;
	    for (int index = 1; index <= m; ++index) {
	        suffixes[index - 1] = d;
	        while (d > 0 && patternCodes[index - 1] != patternCodes[d - 1]) {
	            d = suffixes[d - 1];
	        }
	        ++d;
	    }
	    while (k < patternLength) {
			for (int i = start; i <= k; ++i) {
				goodSuffixShifts[i - 1] = Math.min(goodSuffixShifts[i - 1],patternLength + k - i);
			}
	        start = k + 1;
	        k = k + m - suffixes[m - 1];
	        m = suffixes[m - 1];
	    }
	}

	public final int indexOf(String string,int offset,int length) {
		try {
			final int end = offset + length;

			if (goodSuffixShifts == null) {
				return -1;
			}

			final int patternLength = patternCodes.length;

			if (patternLength == 0) {
				return 0;
			}

			// With spaces at both ends, the pattern also counts as found at 0 if the trimmed text
			// starts with it minus its leading space or ends with it minus its trailing space,
			// whatever the offset.
			if (pattern.startsWith(" ") && pattern.endsWith(" ")) {
				String trimmed = string.trim();
				if (trimmed.startsWith(pattern.substring(1))) {
					return 0;
				}
				if (trimmed.endsWith(pattern.substring(0,pattern.length()-1))) {
					return 0;
				}
			}

			int[] stringCodes = toCodes(string);

			int i = 0;
			int j = 0;

			for (i = offset + patternLength - 1; i < end;) {
			    for (j = patternLength - 1; j >= 0; --j, --i) {
			        if (stringCodes[i] != patternCodes[j]) {
			            break;
			        }
			    }
			    if (j == -1) {
			        // The inner loop stepped i once past the first matched byte, so i + 1 is the
			        // match start.
			        return i + 1;
			    }
			    // i sits on the mismatched text byte; moving by the larger shift realigns the
			    // pattern.
			    i += Math.max(badCharShifts[stringCodes[i]],goodSuffixShifts[j]);
			}
			if (i >= end && j > 0) {
				return -1;
			}
			return -1;
		} catch (Exception exception) {
			// A range past the encoded text's end throws on array access and yields -1 here.
			return -1;
		}
	}
}
