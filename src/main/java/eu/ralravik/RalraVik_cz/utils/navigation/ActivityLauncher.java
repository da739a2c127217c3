package eu.ralravik.RalraVik_cz.utils.navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts screens from an activity.
 */
public class ActivityLauncher {
    private final Activity activity;

    public ActivityLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * The intent must address the activity class given.
     */
    public void start(Intent intent, Class<? extends Activity> activityClass) {
        // Overrides any component the intent already names. Extras and flags stay as they are.
        intent.setClass(activity, activityClass);
        activity.startActivity(intent);
    }
}
