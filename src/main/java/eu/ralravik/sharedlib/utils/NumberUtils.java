/*
 * Parses numbers from text without throwing: each method trims the input, parses it as int, long
 * or double, and returns the given default, or 0 for the one-argument int form, when the text is
 * null or not a number (for int and long also when it overflows, as "3000000000" does for int).
 * For example " 42 " gives 42, while "4x" or null gives the default.
 */
package eu.ralravik.sharedlib.utils;

public final class NumberUtils {
    private NumberUtils() {
    }

    public static int parseIntSafe(String value) {
        return parseIntSafe(value, 0);
    }

    public static int parseIntSafe(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    public static long parseLongSafe(String value, long defaultValue) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    public static double parseDoubleSafe(String value, double defaultValue) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }
}
