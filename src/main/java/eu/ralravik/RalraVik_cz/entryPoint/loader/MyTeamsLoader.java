/*
 * A start-up feature that does its whole job inside load: MyTeams.restore runs on the calling
 * thread and onReady follows at once. onStop therefore has nothing to stop.
 */
package eu.ralravik.RalraVik_cz.entryPoint.loader;

import android.content.Context;

import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;

/**
 * Start-up feature: restores the user's stored followed teams into MyTeams.
 */
public class MyTeamsLoader implements Feature {
    /**
     * Used only by restore in load; it is kept from construction until then.
     */
    private final Context context;

    public MyTeamsLoader(Context context) {
        this.context = context;
    }

    @Override
    public void load(Listener listener) {
        MyTeams.getInstance().restore(context);
        listener.onReady();
    }

    @Override
    public void onStop() {
    }

    @Override
    public int getPriority() {
        // Priority 3, above TopLeaguesLoader (2) and below MyGamesLoader (4).
        return 3;
    }
}
