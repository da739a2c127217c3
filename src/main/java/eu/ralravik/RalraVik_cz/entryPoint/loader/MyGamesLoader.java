/*
 * A start-up feature that restores MyGames on the calling thread and reports ready before load
 * returns. onStop therefore has nothing to cancel.
 */
package eu.ralravik.RalraVik_cz.entryPoint.loader;

import android.content.Context;

import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;

/**
 * Start-up feature: restores the user's stored my games into MyGames.
 */
public class MyGamesLoader implements Feature {
    /**
     * Used only by restore in load; it is held from construction until then.
     */
    private final Context context;

    public MyGamesLoader(Context context) {
        this.context = context;
    }

    @Override
    public void load(Listener listener) {
        MyGames.getInstance().restore(context);
        listener.onReady();
    }

    @Override
    public void onStop() {
    }

    @Override
    public int getPriority() {
        // Priority 4, between MyTeamsLoader (3) and SportFeedFeatureLoader (5).
        return 4;
    }
}
