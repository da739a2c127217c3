package eu.ralravik.RalraVik_cz.view.playerpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.net.updater.FeedUpdater;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.sharedlib.data.player.page.matches.PlayerMatchModel;

/**
 * A player's page: the player's matches (player page feed `pl_` + player id, PlayerMatchesParser),
 * each row opening its event.
 */
public class PlayerPageFragment extends LsFragment {
    private static final String FEED = "pl_";

    private final RowsAdapter adapter = new RowsAdapter();
    private FeedUpdater<List<PlayerMatchModel>> updater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_page, container, false);
        adapter.convertViewManager = new ConvertViewManagerImpl<>(new PlayerMatchFiller(new TypefaceProvider(getActivity())),
                new ClassViewHolderFactory<>(PlayerMatchHolder.class), new InflaterViewFactory(R.layout.player_page_match_row));
        ((ListView) view.findViewById(R.id.player_page_list)).setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        updater = new FeedUpdater<>(Config.get(Keys.DATA_URL) + FEED + getArguments().getString(FragmentFactory.ARG_PLAYER_ID),
                new PlayerMatchesParser(), Config.getInt(Keys.UPDATE_INTERVAL) * 1000L);
        updater.addCallbacks(new Callbacks<List<PlayerMatchModel>>() {
            @Override
            public void onLoadFinished(List<PlayerMatchModel> data) {
                hideLoading();
                showNetworkError(false);
                adapter.setRows(data);
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void onNetworkError(boolean inForeground) {
                hideLoading();
                showNetworkError(inForeground);
            }

            @Override
            public void onRefresh() {
            }
        });
        showLoading();
        updater.start();
    }

    @Override
    public void onStop() {
        updater.stop();
        super.onStop();
    }

    @Override
    protected void onSetActionBar() {
    }

    @Override
    protected void cleanActionBar() {
    }

    private static class RowsAdapter extends BaseAdapter {
        private List<PlayerMatchModel> rows = Collections.emptyList();
        private ConvertViewManager<PlayerMatchModel> convertViewManager;

        void setRows(List<PlayerMatchModel> rows) {
            this.rows = rows;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public PlayerMatchModel getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return convertViewManager.getView(parent.getContext(), parent, convertView, rows.get(position));
        }
    }
}
