/*
 * Passes a dialog fragment, a fragment manager and a tag on to the fragment's own show call.
 */
package eu.ralravik.RalraVik_cz.utils.dialogs;

import android.app.FragmentManager;
import android.support.v4.app.DialogFragment;

/**
 * Shows dialog fragments under a tag.
 */
public class DialogManager {

    public void showDialog(FragmentManager fragmentManager, DialogFragment dialogFragment, String tag) {
        dialogFragment.show(fragmentManager, tag);
    }
}
