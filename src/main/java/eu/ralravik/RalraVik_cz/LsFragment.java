package eu.ralravik.RalraVik_cz;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;

import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;
import eu.ralravik.RalraVik_cz.view.ActionBarFillerImpl;
import eu.ralravik.RalraVik_cz.view.AdvertZone;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.mvp.league.page.view.ActionBarFiller;

import java.util.Objects;

/**
 * Base of the app's screens: sets up the action bar while resumed and shows loading and network
 * error states through the views R.id.fragment_loading and R.id.fragment_network_error of its
 * layout, where present. An AdvertZone R.id.advert_zone in its layout shows its ad while this
 * fragment is shown and destroys it with the view.
 */
public abstract class LsFragment extends Fragment {
    /**
     * True from a creation with saved state until the first onResume.
     */
    private boolean restoreAfterOrientationChange;

    protected abstract void onSetActionBar();

    protected abstract void cleanActionBar();

    /**
     * The callbacks of the screen's loader; null for a screen without one.
     */
    protected LoaderManagerProxy getLoaderManagerProxy() {
        return null;
    }

    /**
     * The screen's list; null for a screen that hands out none.
     */
    protected FragmentListViewProxy getFragmentListViewProxy() {
        return null;
    }

    /**
     * Fills the activity's action bar from a screen's action bar model.
     */
    protected ActionBarFiller getActionBarFiller() {
        return new ActionBarFillerImpl(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreAfterOrientationChange = savedInstanceState != null;
        // Needed so the action bar's home item reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    /**
     * The action bar's back icon goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdvertZone advertZone = view.findViewById(R.id.advert_zone);
        if (advertZone != null) {
            // The getter reads the fragment's state live, so the zone sees the restore flag until
            // resume clears it.
            advertZone.setFragmentStateGetter(getFragmentStateGetter());
        }
    }

    /**
     * Once recreated from saved state, the advert zone is checked again, as its ad was held back.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean restored = restoreAfterOrientationChange;
        // Cleared before the zone is handed the getter again, so it sees that the restore is over.
        restoreAfterOrientationChange = false;
        AdvertZone advertZone = findAdvertZone();
        if (restored && advertZone != null) {
            advertZone.setFragmentStateGetter(getFragmentStateGetter());
        }
        // Set on every resume and cleaned on every pause, so only the resumed fragment fills the
        // action bar.
        onSetActionBar();
    }

    @Override
    public void onPause() {
        cleanActionBar();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Done before super, while getView still returns the view.
        AdvertZone advertZone = findAdvertZone();
        if (advertZone != null) {
            advertZone.destroy();
        }
        super.onDestroyView();
    }

    private AdvertZone findAdvertZone() {
        View root = getView();
        return root != null ? root.findViewById(R.id.advert_zone) : null;
    }

    /**
     * This fragment's state, for views that act only while it is shown: hidden, or being
     * recreated from saved state until it resumes.
     */
    public FragmentStateGetter getFragmentStateGetter() {
        // A new object on each call; it reads the fragment's current state, not a copy.
        return new FragmentStateGetter() {
            @Override
            public boolean isHidden() {
                return LsFragment.this.isHidden();
            }

            @Override
            public boolean isRestoreAfterOrientationChange() {
                return restoreAfterOrientationChange;
            }
        };
    }

    /**
     * Whether this fragment shows what the arguments ask for: true when both hold the same keys
     * with equal values.
     */
    public boolean compareTo(Bundle arguments) {
        Bundle own = getArguments();
        if (own == null || arguments == null) {
            // Two null bundles match; a single null one does not.
            return own == arguments;
        }
        if (!own.keySet().equals(arguments.keySet())) {
            return false;
        }
        for (String key : own.keySet()) {
            // Arrays and nested Bundles are compared by identity here, so equal contents in new
            // objects do not match.
            if (!Objects.equals(own.get(key), arguments.get(key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The hosting activity, or null when it is not a SportActivity.
     */
    public SportActivity getBaseActivity() {
        Activity activity = getActivity();
        return activity instanceof SportActivity ? (SportActivity) activity : null;
    }

    public void showLoading() {
        setVisible(R.id.fragment_loading, true);
    }

    public void hideLoading() {
        setVisible(R.id.fragment_loading, false);
    }

    public void showNetworkError(boolean isError) {
        setVisible(R.id.fragment_network_error, isError);
    }

    private void setVisible(int viewId, boolean visible) {
        // Does nothing before the view exists or after it is destroyed.
        View root = getView();
        View view = root != null ? root.findViewById(viewId) : null;
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public interface FragmentStateGetter {
        boolean isHidden();

        boolean isRestoreAfterOrientationChange();
    }
}
