package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A dismissed notification's collapse id counts as handled by the user, so later pushes of it
 * no longer show.
 */
public class NotificationDismissedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Without this extra the dismissal is ignored and the collapse id stays unmarked.
        String collapseId = intent.getStringExtra("ACTIVITY_SETTINGS_BUNDLE_HANDLED_BY_USER");
        if (collapseId != null) {
            NotificationTrackerFactory.getInstance().getForUserAction().markHandled(collapseId);
        }
    }
}
