package eu.ralravik.RalraVik_cz.view;

/**
 * Shortens texts shown with something appended, so the appended part stays in view.
 */
public final class TextViewSpannableTrim {
    private static final int MAX_LENGTH = 20;
    private static final String ELLIPSIS = "\u2026";

    private TextViewSpannableTrim() {
    }

    /**
     * A text longer than MAX_LENGTH characters is cut and ends in an ellipsis.
     */
    public static CharSequence ellipsizeText(String text) {
        // 19 characters plus the ellipsis give exactly 20; a text of 20 characters stays whole.
        // Null text throws.
        return text.length() > MAX_LENGTH ? text.substring(0, MAX_LENGTH - 1) + ELLIPSIS : text;
    }
}
