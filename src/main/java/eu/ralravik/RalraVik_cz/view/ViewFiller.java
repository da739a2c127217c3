package eu.ralravik.RalraVik_cz.view;

import android.content.Context;

/**
 * Base of the view fillers: they build views with the application context set here at start.
 */
public class ViewFiller {
    /**
     * Shared by all fillers and null until setContext, so it must be set before any filler builds
     * a view.
     */
    protected static Context context;

    public static void setContext(Context context) {
        ViewFiller.context = context;
    }

    /**
     * An item that a list shows.
     */
    public interface ViewFill {
    }

    /**
     * The data a filler draws an item from.
     */
    public interface ViewModel {
    }
}
