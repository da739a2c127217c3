/*
 * Puts a fragment screen's class, tag, arguments, day and sport id into an intent, each under its
 * public key constant, so a reader can fetch them by the same constants.
 */
package eu.ralravik.RalraVik_cz.utils.navigation;

import android.content.Intent;
import android.os.Bundle;

public class IntentFiller {
    public static final String FRAGMENT_CLASS = "FRAGMENT_CLASS";
    public static final String FRAGMENT_TAG = "FRAGMENT_TAG";
    public static final String FRAGMENT_ARGUMENTS = "FRAGMENT_ARGUMENTS";
    public static final String DAY = "DAY";
    public static final String SPORT_ID = "SPORT_ID";

    /**
     * The class goes in as a Serializable extra, and a null tag or null arguments are stored as
     * null.
     */
    public void fill(Intent intent, Class<?> fragmentClass, String tag, Bundle arguments, int day, int sportId) {
        intent.putExtra(FRAGMENT_CLASS, fragmentClass);
        intent.putExtra(FRAGMENT_TAG, tag);
        intent.putExtra(FRAGMENT_ARGUMENTS, arguments);
        intent.putExtra(DAY, day);
        intent.putExtra(SPORT_ID, sportId);
    }
}
