package eu.ralravik.javalib.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Splits at every match of the regex, keeping empty parts, trailing ones too: "a||" gives
     * "a", "" and "".
     */
    public static String[] splitBy(String text, String regex) {
        // The -1 limit keeps trailing empty parts, which a plain split drops.
        return text.split(regex, -1);
    }
}
