package eu.ralravik.RalraVik_cz;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

/**
 * An activity showing one fragment at a time in its content view; only that fragment may set up
 * the action bar.
 */
public class SportActivity extends LsFragmentActivity {
    private ViewGroup shareButtonDetailViewParent;

    /**
     * This activity never shows a second pane.
     */
    public boolean isTwoPane() {
        return false;
    }

    public boolean actionBarAccessPermitted(Fragment fragment) {
        return getFragmentManager().findFragmentById(android.R.id.content) == fragment;
    }

    /**
     * The view of the detail that the share button shares.
     */
    public void setShareButtonDetailViewParent(ViewGroup shareButtonDetailViewParent) {
        // The view is only stored here; setting it again replaces the previous one.
        this.shareButtonDetailViewParent = shareButtonDetailViewParent;
    }
}
