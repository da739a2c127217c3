package eu.ralravik.RalraVik_cz.data.participant;

import java.util.ArrayList;
import java.util.List;

import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;

/**
 * The rows of a participant page: its meetings grouped by league, in feed order. Each league
 * starts with its header: a LeagueTabListable (the first one the top league) or, for a meeting
 * (a league with a meeting name), the league itself for the meeting header; its events follow.
 */
public final class ParticipantPageRows {

    private ParticipantPageRows() {
    }

    public static List<Object> build(EventListEntity list) {
        List<Object> rows = new ArrayList<>();
        // Only the first league without a meeting name is marked top; meetings do not use up the
        // mark.
        boolean top = true;
        for (LeagueEntity league : list.getLeagues()) {
            if (league.getModel().meetingName != null) {
                rows.add(league);
            } else {
                rows.add(new LeagueTabListable(league, top));
                top = false;
            }
            // The events are added as the league holds them, unfiltered and in its own order.
            rows.addAll(league.getEvents());
        }
        return rows;
    }
}
