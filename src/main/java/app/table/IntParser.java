/*
 * Parses a decimal int string without throwing, returning Integer.MIN_VALUE for null, empty,
 * over-long, non-digit or out-of-range input, so that value doubles as the failure result.
 */
package app.table;

public final class IntParser {

    private static final String maxText = Integer.toString(Integer.MAX_VALUE);
    private static final String minText = Integer.toString(Integer.MIN_VALUE);
    private static final int maxLength = maxText.length();
    private static final int minLength = minText.length();
    private static final char maxLastDigit = maxText.charAt(maxText.length() - 1);

    public static int parseInt(String s) {
        if (s == null) {
            return Integer.MIN_VALUE;
        }
        int len = s.length();
        if (len <= 0) {
            return Integer.MIN_VALUE;
        }
        int i = 0;
        int result = 0;
        char digit = s.charAt(i);
        boolean isNegative = (digit == '-');
        if (isNegative) {
            // A lone "-" fails, and a negative string may have at most minLength characters: the
            // sign plus ten digits.
            if (len <= 1 || len > minLength) {
                return Integer.MIN_VALUE;
            } else {
                digit = s.charAt(++i);
            }
        } else {
            if (len > maxLength) {
                return Integer.MIN_VALUE;
            }
        }

        // Stop before the value would pass Integer.MAX_VALUE
        while (Character.isDigit(digit) && (result < 214748364 || (result == 214748364 && digit <= maxLastDigit))) {
            result = 10 * result + (digit - '0');
            i++;
            if (i < len) {
                digit = s.charAt(i);
            } else {
                return isNegative ? -result : result;
            }
        }
        // Reached when a non-digit appears, including '+', or when the overflow guard stops the
        // loop.
        return Integer.MIN_VALUE;
    }
}
