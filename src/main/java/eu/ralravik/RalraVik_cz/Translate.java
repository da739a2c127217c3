package eu.ralravik.RalraVik_cz;

import android.content.Context;

/**
 * Translations are string resources named "PHP_" + key (key TRANS_X reads R.string.PHP_TRANS_X);
 * a key without a resource is returned as it is.
 */
public final class Translate {
    private static final String RESOURCE_PREFIX = "PHP_";

    private Translate() {
    }

    public static String get(String key) {
        Context context = App.getContext();
        // The resource is looked up by name on every call.
        int id = context.getResources().getIdentifier(RESOURCE_PREFIX + key, "string", context.getPackageName());
        // getIdentifier gives 0 when no such resource exists.
        return id != 0 ? context.getString(id) : key;
    }
}
