package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfig;
import eu.ralravik.RalraVik_cz.view.event.list.item.Layout;
import eu.ralravik.RalraVik_cz.view.event.list.item.Layouts;

import java.util.HashSet;

/**
 * One event of an event list: its parsed model and the league it is played in.
 */
public class EventEntity {
    private final EventModel model;

    /**
     * Each entity owns exactly one model, made here with a link back to this entity. The id,
     * league and other data live only in that model.
     */
    public EventEntity(String id, LeagueEntity league) {
        this.model = new EventModel(id, this, league);
    }

    public EventModel getModel() {
        return model;
    }

    /**
     * These getters read the model's fields on every call, so later changes to the model show
     * through.
     */
    public String getId() {
        return model.id;
    }

    public LeagueEntity getLeague() {
        return model.league;
    }

    public int getSportId() {
        return model.sportId;
    }

    public boolean isFromMyTeamsFeed() {
        return model.fromMyTeamsFeed;
    }

    public String getRoundName() {
        return model.eventRoundName;
    }

    /**
     * The row layout of the event: every sport here shows its events as duels.
     */
    public Layout getLayout(EventListConvertViewManagerConfig config) {
        return Layouts.DUEL;
    }

    /**
     * The tabs of an event detail. A fake tab has no feed of its own; a tab with a parent tab is
     * shown inside that tab.
     */
    public enum DetailTabs {
        /**
         * A parentTab must be declared above the tab that names it, because a forward reference to
         * a later constant does not compile.
         */
        SUMMARY(false, null),
        COMMON(true, null),
        HIGHLIGHTS(false, SUMMARY),
        BROADCASTING(true, SUMMARY),
        STAGE_INFO(true, SUMMARY),
        ODDS(false, null),
        PREMATCH_ODDS(false, ODDS),
        LINEUPS(false, null),
        LIVE_COMMENTS(false, null),
        H2H(false, null),
        NEWS(false, null),
        PLAYER_STATISTICS(false, null),
        STANDINGS(false, null);

        public final boolean fakeTab;
        public final DetailTabs parentTab;

        DetailTabs(boolean fakeTab, DetailTabs parentTab) {
            this.fakeTab = fakeTab;
            this.parentTab = parentTab;
        }

        /**
         * The tabs the sport shows: the sports here show every tab, so a copy of all of them.
         */
        public static HashSet<DetailTabs> filterBySport(HashSet<DetailTabs> tabs, Sport sport) {
            return new HashSet<>(tabs);
        }
    }
}
