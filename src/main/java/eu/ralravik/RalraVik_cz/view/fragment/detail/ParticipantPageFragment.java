package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageRows;
import eu.ralravik.RalraVik_cz.net.updater.FeedUpdater;
import eu.ralravik.RalraVik_cz.parser.EventListParser;
import eu.ralravik.RalraVik_cz.view.participantPage.ConvertViewManagerProvider;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.event.list.feed.EventListFeeds;

/**
 * A participant's page: its meetings grouped by league (participant page feed `pp_` + participant
 * id, an event list). A league row opens the league's page, a meeting row its event; the star
 * (activated while followed) follows or unfollows the team in MyTeams.
 */
public class ParticipantPageFragment extends LsFragment {
    private static final String FEED = "pp_";

    private final ConvertViewManagerProvider convertViewManagerProvider = new ConvertViewManagerProvider();
    private final RowsAdapter adapter = new RowsAdapter();
    private FeedUpdater<EventListEntity> updater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_participant_page, container, false);
        ((ListView) view.findViewById(R.id.participant_page_list)).setAdapter(adapter);
        String participantId = getArguments().getString(FragmentFactory.ARG_PARTICIPANT_ID);
        View star = view.findViewById(R.id.participant_page_star);
        star.setActivated(MyTeams.getInstance().isMyTeam(participantId));
        star.setOnClickListener(v -> {
            MyTeams.getInstance().toggle(getActivity(), participantId);
            v.setActivated(MyTeams.getInstance().isMyTeam(participantId));
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        String participantId = getArguments().getString(FragmentFactory.ARG_PARTICIPANT_ID);
        updater = new FeedUpdater<>(Config.get(Keys.DATA_URL) + FEED + participantId,
                new EventListParser(EventListFeeds.PARTICIPANT_PAGE), Config.getInt(Keys.UPDATE_INTERVAL) * 1000L);
        updater.addCallbacks(new Callbacks<EventListEntity>() {
            @Override
            public void onLoadFinished(EventListEntity data) {
                hideLoading();
                showNetworkError(false);
                adapter.setRows(ParticipantPageRows.build(data));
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

    private class RowsAdapter extends BaseAdapter {
        private static final int TYPE_LEAGUE = 0;
        private static final int TYPE_MEETING = 1;
        private static final int TYPE_EVENT = 2;

        private List<Object> rows = Collections.emptyList();

        void setRows(List<Object> rows) {
            this.rows = rows;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            Object row = rows.get(position);
            if (row instanceof EventEntity) {
                return TYPE_EVENT;
            }
            return row instanceof LeagueEntity ? TYPE_MEETING : TYPE_LEAGUE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object row = rows.get(position);
            if (row instanceof EventEntity) {
                return convertViewManagerProvider.getForRow().getView(parent.getContext(), parent, convertView, (EventEntity) row);
            }
            if (row instanceof LeagueEntity) {
                return convertViewManagerProvider.getForHeader().getView(parent.getContext(), parent, convertView, (LeagueEntity) row);
            }
            return ((TabFragment.TabListableInterface) row).fillView(
                    new TabFragment.DetailTabSettings(LayoutInflater.from(parent.getContext()), convertView, parent));
        }
    }
}
