package eu.ralravik.RalraVik_cz.utils.jobs;

import android.os.Handler;

/**
 * Plans the push resubscribe to run once after a delay; planning it again moves it to the new
 * delay, so at most one is waiting.
 */
public class JobPlanner {
    static final long RESUBSCRIBE_DELAY_MILLIS = 60_000;

    private final Handler handler;
    private final Runnable resubscribe;

    public JobPlanner(Handler handler, Runnable resubscribe) {
        this.handler = handler;
        this.resubscribe = resubscribe;
    }

    public void planResubscribePushToken() {
        // Removed first, so planning again restarts the full minute instead of queuing a second
        // run.
        handler.removeCallbacks(resubscribe);
        handler.postDelayed(resubscribe, RESUBSCRIBE_DELAY_MILLIS);
    }

    public void cancelResubscribePushToken() {
        // Does nothing when no run is waiting.
        handler.removeCallbacks(resubscribe);
    }
}
