/*
 * Shows one participant's event list, downloaded through FeedPageFragment from the feed named by
 * its participant id, and lets the user follow the team. The base class calls getFeed and
 * makeParser when the page starts, and showData after each successful download. showData turns the
 * list into rows through ParticipantPageRows and hands them to a single adapter that lives as long
 * as the fragment. The adapter tells three kinds of row apart by their class and draws each kind
 * with its own view manager.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageRows;
import eu.ralravik.RalraVik_cz.parser.EventListParser;
import eu.ralravik.RalraVik_cz.view.participantPage.ConvertViewManagerProvider;
import eu.ralravik.RalraVik_cz.view.util.RowsAdapter;
import eu.ralravik.javalib.net.updater.event.list.feed.EventListFeeds;
import eu.ralravik.javalib.parser.Parser;

/**
 * A participant's page: its meetings grouped by league (participant page feed `pp_` + participant
 * id, an event list). A league row opens the league's page, a meeting row its event; the star
 * (activated while followed) follows or unfollows the team in MyTeams.
 */
public class ParticipantPageFragment extends FeedPageFragment<EventListEntity> {
    private static final String FEED = "pp_";

    private final ConvertViewManagerProvider convertViewManagerProvider = new ConvertViewManagerProvider();
    private final ParticipantRowsAdapter adapter = new ParticipantRowsAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_participant_page, container, false);
        ((ListView) view.findViewById(R.id.participant_page_list)).setAdapter(adapter);
        String participantId = getArguments().getString(FragmentFactory.ARG_PARTICIPANT_ID);
        View star = view.findViewById(R.id.participant_page_star);
        // The star's state is read from MyTeams rather than kept here, so it is right each time
        // the view is made.
        star.setActivated(MyTeams.getInstance().isMyTeam(participantId));
        star.setOnClickListener(v -> {
            MyTeams.getInstance().toggle(getActivity(), participantId);
            // Reads the state back after the toggle rather than flipping the flag, so the star
            // always shows what MyTeams holds.
            v.setActivated(MyTeams.getInstance().isMyTeam(participantId));
        });
        return view;
    }

    @Override
    protected String getFeed() {
        // For example, participant "abc" gives the feed "pp_abc".
        return FEED + getArguments().getString(FragmentFactory.ARG_PARTICIPANT_ID);
    }

    @Override
    protected Parser<EventListEntity> makeParser() {
        return new EventListParser(EventListFeeds.PARTICIPANT_PAGE);
    }

    @Override
    protected void showData(EventListEntity data) {
        // Replaces all rows on each update.
        adapter.setRows(ParticipantPageRows.build(data));
    }

    private class ParticipantRowsAdapter extends RowsAdapter<Object> {
        private static final int TYPE_LEAGUE = 0;
        private static final int TYPE_MEETING = 1;
        private static final int TYPE_EVENT = 2;

        @Override
        public int getViewTypeCount() {
            // Matches the three TYPE_ constants; getItemViewType must stay within 0 to 2.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            Object row = rows.get(position);
            if (row instanceof EventEntity) {
                return TYPE_EVENT;
            }
            // Events give 2, leagues give 1 and any other row gives 0, so a recycled view handed
            // to getView comes from the same kind of row.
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
            // A row that is neither an event nor a league must implement TabListableInterface, or
            // this cast throws; it gets sport 0.
            return ((TabFragment.TabListableInterface) row).fillView(
                    new TabFragment.DetailTabSettings(LayoutInflater.from(parent.getContext()), convertView, parent));
        }
    }
}
