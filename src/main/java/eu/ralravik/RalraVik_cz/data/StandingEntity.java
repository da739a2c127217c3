package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.data.standings.EventStandingExtendedModel;
import eu.ralravik.RalraVik_cz.data.standings.EventStandingModel;
import eu.ralravik.javalib.net.updater.standings.StandingFeeds;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * The standings of a league stage: its tables, top scorers and draw, and which of them it has
 * (the tabs of the signs feed).
 */
public class StandingEntity {
    public final TopScorersModel topScorersModel = new TopScorersModel();
    public final EventStandingModel tableModel = new EventStandingModel();
    public final EventStandingModel liveTableModel = new EventStandingModel();
    public final EventStandingModel homeTableModel = new EventStandingModel();
    public final EventStandingModel awayTableModel = new EventStandingModel();
    public final EventStandingExtendedModel formTablesModel = new EventStandingExtendedModel();
    public final DrawModel drawModel = new DrawModel();
    /**
     * While set, the TABLE feed fills the live table too (the stage has no live table of its own).
     */
    public boolean copyTableListToLiveTable;

    /**
     * EnumSet and EnumMap iterate in declaration order, which is the order the tabs are shown.
     */
    private final Set<Tabs> tabs = EnumSet.noneOf(Tabs.class);
    private final Map<Tabs, String> tabHashes = new EnumMap<>(Tabs.class);

    /**
     * Whether the standings have that table.
     */
    public boolean hasTab(Tabs tab) {
        return tabs.contains(tab);
    }

    public void clearTabs() {
        tabs.clear();
    }

    public void addTab(Tabs tab) {
        tabs.add(tab);
    }

    /**
     * The sign of a table's feed: it changes when the feed does.
     */
    public void setTabHash(Tabs tab, String hash) {
        // A later hash of the same tab replaces the earlier one; clearTabs leaves the hashes in
        // place.
        tabHashes.put(tab, hash);
    }

    /**
     * The tables standings can have, in the order they are shown: the id of each in the signs
     * feed's tab list, the key of its sign there and its feed.
     */
    public enum Tabs {
        /**
         * Ids and sign keys must stay unique, because both lookups return the first match.
         */
        TABLE("T", "ST", StandingFeeds.TABLE),
        LIVE_TABLE("L", "SL", StandingFeeds.LIVE_TABLE),
        TABLE_HOME("H", "STH", StandingFeeds.TABLE_HOME),
        TABLE_AWAY("A", "STA", StandingFeeds.TABLE_AWAY),
        TABLE_FORM("F", "STF", StandingFeeds.TABLE_FORM),
        TOP_SCORERS("S", "SS", StandingFeeds.TOP_SCORERS),
        DRAW("D", "SD", StandingFeeds.DRAW);

        private final String id;
        private final String signKey;
        private final StandingFeeds feed;

        Tabs(String id, String signKey, StandingFeeds feed) {
            this.id = id;
            this.signKey = signKey;
            this.feed = feed;
        }

        public StandingFeeds getFeed() {
            return feed;
        }

        /**
         * Null for an unknown id.
         */
        public static Tabs getId(String id) {
            // A linear scan of the tabs; a null id finds none, because no constant's id equals
            // null.
            for (Tabs tab : values()) {
                if (tab.id.equals(id)) {
                    return tab;
                }
            }
            return null;
        }

        /**
         * Null for an unknown key.
         */
        public static Tabs getBySignKey(String signKey) {
            for (Tabs tab : values()) {
                if (tab.signKey.equals(signKey)) {
                    return tab;
                }
            }
            return null;
        }
    }
}
