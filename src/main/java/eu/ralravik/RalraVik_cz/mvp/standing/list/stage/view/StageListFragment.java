/*
 * Loads a tournament's archive through StageListLoader and lists its stages, each group's title
 * row followed by that group's stages; tapping a stage opens its league page in this fragment's
 * place. The loader is started in onCreate, so its result and the view can come in either order:
 * onLoadFinished shows rows only when the list exists, and onCreateView shows rows already built.
 * The navigator manager follows attach and detach, so a tap opens a page only while an activity is
 * attached.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list.stage.view;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.league.page.StageListLoader;
import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment;
import eu.ralravik.RalraVik_cz.mvp.view.ActivityFragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.util.RowsAdapter;
import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.leagueArchive.HistoryStage;
import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The stages of a tournament, under the titles of their groups; a stage opens its league page.
 */
public class StageListFragment extends LsFragment
        implements LoaderManager.LoaderCallbacks<AbstractLoader.ResponseHolder<LeagueArchiveModel>> {
    private static final String TAG = "tag_stage_list_fragment";
    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    private static final String ARG_TOURNAMENT_ID = "ARG_TOURNAMENT_ID";
    /**
     * The only loader of this fragment's loader manager.
     */
    private static final int LOADER_ID = 0;

    private final FragmentNavigatorManager navigatorManager = new ActivityFragmentNavigatorManager(this);
    private int sportId;
    private String tournamentId;
    /**
     * Flat rows, a group's item followed by its children; null until the first load without a
     * network error.
     */
    private List<DialogItem<HistoryStage>> rows;
    private ListView listView;

    /**
     * E.g. sport 1 and tournament "abc" give "tag_stage_list_fragment1_abc", so each sport and
     * tournament pair gets its own tag.
     */
    public static String makeTag(int sportId, String tournamentId) {
        return TAG + sportId + "_" + tournamentId;
    }

    public static Bundle makeArguments(int sportId, String tournamentId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SPORT_ID, sportId);
        bundle.putString(ARG_TOURNAMENT_ID, tournamentId);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must come from makeArguments; a fragment made without arguments fails
        // here.
        sportId = getArguments().getInt(ARG_SPORT_ID);
        tournamentId = getArguments().getString(ARG_TOURNAMENT_ID);
        // initLoader reuses a loader already kept under this id, so a recreated fragment takes
        // over the running load instead of starting a new one.
        getLoaderManager().initLoader(LOADER_ID, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stage_list, container, false);
        listView = (ListView) view.findViewById(R.id.stage_list);
        listView.setOnItemClickListener((parent, row, position, id) -> {
            // The list has no header, so the clicked position indexes rows directly; group rows
            // are disabled by the adapter, so only a stage, whose model is non-null, gets here.
            HistoryStage stage = rows.get(position).getModel();
            navigatorManager.getNavigator().addToNewStack(LeaguePageFragment.class,
                    LeaguePageFragment.getTag(stage.getTournamentStageId()),
                    LeaguePageFragment.makeArguments(sportId, stage.getTournamentStageId()));
        });
        if (rows != null) {
            showRows();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rows survive while the fragment instance does, e.g. after returning from the league page
        // with back; then the list shows at once with no loading.
        if (rows == null) {
            showLoading();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            navigatorManager.onAttach((Activity) context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        navigatorManager.onDetach();
    }

    @Override
    protected void onSetActionBar() {
        getActivity().setTitle(Sports.getById(sportId).getMenuName());
    }

    @Override
    protected void cleanActionBar() {
    }

    @Override
    public Loader<AbstractLoader.ResponseHolder<LeagueArchiveModel>> onCreateLoader(int id, Bundle args) {
        return new StageListLoader(getActivity(), tournamentId);
    }

    @Override
    public void onLoadFinished(Loader<AbstractLoader.ResponseHolder<LeagueArchiveModel>> loader,
                               AbstractLoader.ResponseHolder<LeagueArchiveModel> response) {
        hideLoading();
        // Set from every result; on an error the rows built earlier stay as they are.
        showNetworkError(response.isNetworkError());
        if (!response.isNetworkError()) {
            // Built anew for each result; only one level of children is flattened, e.g. groups A
            // (a1, a2) and B (b1) give A, a1, a2, B, b1.
            rows = new ArrayList<>();
            for (DialogItem<HistoryStage> item : response.getData().getStages()) {
                rows.add(item);
                rows.addAll(item.getChildren());
            }
            // Before onCreateView the list does not exist yet; onCreateView then shows these rows.
            if (listView != null) {
                showRows();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<AbstractLoader.ResponseHolder<LeagueArchiveModel>> loader) {
    }

    /**
     * A group's title is a row of its own, not a link.
     */
    private void showRows() {
        // A new adapter for each result; isEnabled and getView read the fragment's rows field, the
        // same list that setRows hands over below.
        RowsAdapter<DialogItem<HistoryStage>> adapter = new RowsAdapter<DialogItem<HistoryStage>>() {
            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return rows.get(position).getModel() != null;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled views may come from either kind of row, so the typeface and background
                // are set each time; the row layout's root must be a TextView.
                TextView row = (TextView) (convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.stage_list_row, parent, false));
                boolean group = rows.get(position).getModel() == null;
                row.setText(rows.get(position).getTitle());
                row.setTypeface(null, group ? Typeface.BOLD : Typeface.NORMAL);
                row.setBackgroundResource(group ? R.color.header : R.color.event_list_background);
                return row;
            }
        };
        adapter.setRows(rows);
        listView.setAdapter(adapter);
    }
}
