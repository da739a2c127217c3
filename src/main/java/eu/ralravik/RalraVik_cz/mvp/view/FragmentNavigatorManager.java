package eu.ralravik.RalraVik_cz.mvp.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Gives a fragment the navigator of the activity it is attached to.
 */
public interface FragmentNavigatorManager {
    FragmentNavigator getNavigator();

    void onAttach(Activity activity);

    void onDetach();

    interface FragmentNavigator {
        /**
         * Shows the fragment in place of the current one; back returns to the current one.
         */
        void addToNewStack(Class<?> fragmentClass, String tag, Bundle arguments);
    }
}
