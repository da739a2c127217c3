package eu.ralravik.javalib.utils.sort;

import java.text.Collator;
import java.util.Comparator;

/**
 * Compares texts as the default locale orders them; a null text comes first.
 */
public class LocaleStringComparator implements Comparator<String> {
    /**
     * The collator takes the default locale at creation, not at each comparison.
     */
    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(String first, String second) {
        if (first == null || second == null) {
            // Null sorts before any text: (null, "a") gives -1, and (null, null) gives 0.
            return first == null ? (second == null ? 0 : -1) : 1;
        }
        return collator.compare(first, second);
    }
}
