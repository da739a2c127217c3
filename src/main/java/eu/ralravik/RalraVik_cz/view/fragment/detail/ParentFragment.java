package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.playerpage.PlayerPageFragment;

/**
 * Hosts the page its arguments (FragmentFactory) name: an event's detail, a participant's page or
 * a player's page. The hosted page sets up the action bar.
 */
public class ParentFragment extends LsFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parent, container, false);
    }

    /**
     * A page made before (recreated from saved state) is restored by the child fragment manager.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only on first creation. On recreation the child fragment manager has already restored
        // the page, and another replace would drop it for a new one.
        if (savedInstanceState == null) {
            Fragment page = makePage();
            // Arguments naming no known page leave the container empty.
            if (page != null) {
                getChildFragmentManager().beginTransaction().replace(R.id.parent_fragment_content, page).commit();
            }
        }
    }

    private Fragment makePage() {
        // The arguments must have been set, as FragmentFactory builds them. A missing page key
        // reads as null and falls to the last branch.
        FragmentFactory.Page page = (FragmentFactory.Page) getArguments().getSerializable(FragmentFactory.ARG_PAGE);
        Fragment fragment;
        if (page == FragmentFactory.Page.EVENT) {
            fragment = new EventDetailFragment();
        } else if (page == FragmentFactory.Page.PARTICIPANT) {
            fragment = new ParticipantPageFragment();
        } else if (page == FragmentFactory.Page.PLAYER) {
            fragment = new PlayerPageFragment();
        } else {
            return null;
        }
        // The page gets the whole Bundle, so it finds its ids, sport and start tab under
        // FragmentFactory's keys.
        fragment.setArguments(getArguments());
        return fragment;
    }

    @Override
    protected void onSetActionBar() {
    }

    @Override
    protected void cleanActionBar() {
    }
}
