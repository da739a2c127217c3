/*
 * Keeps the activity between onAttach and onDetach and hands out navigators that replace the
 * owning fragment's container content with a new fragment, on the back stack under the given tag.
 */
package eu.ralravik.RalraVik_cz.mvp.view;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

/**
 * Opens fragments in the container of the given fragment, in the activity it is attached to;
 * while detached nothing is opened.
 */
public class ActivityFragmentNavigatorManager implements FragmentNavigatorManager {
    private final Fragment fragment;
    private Activity activity;

    public ActivityFragmentNavigatorManager(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public FragmentNavigator getNavigator() {
        return new FragmentNavigator() {
            @Override
            public void addToNewStack(Class<?> fragmentClass, String tag, Bundle arguments) {
                if (activity == null) {
                    return;
                }
                // The class is made by name, so it needs a public constructor without arguments.
                Fragment newFragment = Fragment.instantiate(activity, fragmentClass.getName(), arguments);
                // The fragment's id is the id of the container it sits in, so the new fragment
                // takes its place there; commit runs later on the main thread.
                activity.getFragmentManager().beginTransaction()
                        .replace(fragment.getId(), newFragment, tag)
                        .addToBackStack(tag)
                        .commit();
            }
        };
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        activity = null;
    }
}
