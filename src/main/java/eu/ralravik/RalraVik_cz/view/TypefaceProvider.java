/*
 * Hands out the system sans-serif family in regular and bold, plus its medium variant. Each is
 * created by family name through Typeface.create on every call.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceProvider {
    private static final String FAMILY = "sans-serif";
    private static final String FAMILY_MEDIUM = "sans-serif-medium";

    public TypefaceProvider(Context context) {
    }

    public Typeface getRegular() {
        return Typeface.create(FAMILY, Typeface.NORMAL);
    }

    public Typeface getMedium() {
        return Typeface.create(FAMILY_MEDIUM, Typeface.NORMAL);
    }

    public Typeface getBold() {
        return Typeface.create(FAMILY, Typeface.BOLD);
    }
}
