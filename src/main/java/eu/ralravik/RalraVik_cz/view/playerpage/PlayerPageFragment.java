/*
 * Shows a player's matches, downloaded through FeedPageFragment from the feed named by the player
 * id and parsed by PlayerMatchesParser. onCreateView gives the adapter its view manager, built
 * from PlayerMatchFiller, PlayerMatchHolder and the match row layout, and attaches the adapter to
 * the list. Each successful download then replaces the adapter's rows through showData.
 */
package eu.ralravik.RalraVik_cz.view.playerpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FeedPageFragment;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.RowsAdapter;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.sharedlib.data.player.page.matches.PlayerMatchModel;

/**
 * A player's page: the player's matches (player page feed `pl_` + player id, PlayerMatchesParser),
 * each row opening its event.
 */
public class PlayerPageFragment extends FeedPageFragment<List<PlayerMatchModel>> {
    private static final String FEED = "pl_";

    /**
     * Lives as long as the fragment; each onCreateView gives it a new view manager for the current
     * activity.
     */
    private final MatchRowsAdapter adapter = new MatchRowsAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_page, container, false);
        // Set before the adapter is attached to the list, so getView never meets a null manager.
        adapter.convertViewManager = new ConvertViewManagerImpl<>(new PlayerMatchFiller(new TypefaceProvider(getActivity())),
                new ClassViewHolderFactory<>(PlayerMatchHolder.class), new InflaterViewFactory(R.layout.player_page_match_row));
        ((ListView) view.findViewById(R.id.player_page_list)).setAdapter(adapter);
        return view;
    }

    @Override
    protected String getFeed() {
        // For example, player "xyz" gives the feed "pl_xyz".
        return FEED + getArguments().getString(FragmentFactory.ARG_PLAYER_ID);
    }

    @Override
    protected Parser<List<PlayerMatchModel>> makeParser() {
        return new PlayerMatchesParser();
    }

    @Override
    protected void showData(List<PlayerMatchModel> data) {
        adapter.setRows(data);
    }

    /**
     * Static, so it holds no reference to the fragment; it draws every row with the manager set
     * from outside.
     */
    private static class MatchRowsAdapter extends RowsAdapter<PlayerMatchModel> {
        private ConvertViewManager<PlayerMatchModel> convertViewManager;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return convertViewManager.getView(parent.getContext(), parent, convertView, rows.get(position));
        }
    }
}
