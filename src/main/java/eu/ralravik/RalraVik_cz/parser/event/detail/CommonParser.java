package eu.ralravik.RalraVik_cz.parser.event.detail;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.parser.EventDetailParser;
import eu.ralravik.RalraVik_cz.parser.EventListParser;
import eu.ralravik.RalraVik_cz.parser.EventModelParser;
import eu.ralravik.RalraVik_cz.parser.EventModelParserConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.net.updater.event.list.feed.EventListFeeds;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * The common detail feed (dc): the rows of the event list for this one event. SA (sport id), ZA
 * (league name) with ZY, ZB, ZEE, ZC, ZE as in the event list, and AA (event id) with the idents of
 * EventModelParser and the odds keys, plus DT: the event's detail tabs in feed order, names of
 * EventEntity.DetailTabs parted by "|". A feed read again is read as a refresh (changes are
 * highlighted).
 */
public class CommonParser extends EventDetailParser.Parser implements EventModelParserConfig {
    private static final String SPORT = "SA";
    private static final String LEAGUE_NAME = "ZA";
    private static final String EVENT_ID = "AA";
    private static final String DETAIL_TABS = "DT";

    private final EventModel eventModel;
    private final EventHeap eventHeap = new EventHeap();
    private final EventModelParser.EventsToRebuildProvidersContainer eventsToRebuild =
            new EventModelParser.EventsToRebuildProvidersContainer();
    /**
     * The first read is a DAY read. endFeed switches the parser to REPAIR, so later reads
     * highlight changes.
     */
    private EventListFeeds feed = EventListFeeds.DAY;
    private String rowType;

    public CommonParser(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    @Override
    public void startFeed(Object detailFeed) {
        // Tabs are collected into a new set. The model's current tabs stay as they are until
        // endFeed swaps the new set in.
        eventModel.parsedAllTabsOrderByFeed = new LinkedHashSet<>();
    }

    @Override
    public void startRow(Object detailFeed) {
        rowType = null;
    }

    @Override
    public void simpleParse(String key, String value, Object detailFeed) {
        if (rowType == null) {
            // The first key sets the row type. A row whose first key is unknown is ignored
            // entirely.
            rowType = key;
            if (SPORT.equals(key)) {
                setSport(Sports.getById(NumberUtils.parseIntSafe(value)));
            } else if (LEAGUE_NAME.equals(key)) {
                // The league's fields are set in place. A field absent from this row keeps the
                // value of the previous read.
                eventModel.league.getModel().leagueName = value;
            } else if (EVENT_ID.equals(key)) {
                EventModelParser.startRow(feed, eventModel);
            }
            return;
        }
        if (LEAGUE_NAME.equals(rowType)) {
            EventListParser.parseLeague(key, value, eventModel.league.getModel());
        } else if (EVENT_ID.equals(rowType)) {
            // DT is not an EventModelParser ident, so it is read here.
            if (DETAIL_TABS.equals(key)) {
                parseTabs(value);
            } else {
                EventModelParser.parse(key, value, feed, eventModel, this);
            }
        }
    }

    /**
     * A sport other than the one the event was opened with gets a league of that sport (its row
     * follows).
     */
    private void setSport(Sport sport) {
        // An unknown sport id, or the sport the event already has, keeps the current league. A new
        // league starts empty and is filled by the ZA row that follows.
        if (sport != null && sport != eventModel.sport) {
            eventModel.league = new LeagueEntity(sport);
            eventModel.sport = sport;
            eventModel.sportId = sport.getId();
            eventModel.sportDependencyResolver = null;
        }
    }

    /**
     * Names of no known tab are left out.
     */
    private void parseTabs(String value) {
        // The pipe is escaped because split takes a regex. An empty value gives one empty name,
        // which matches no tab. A repeated name keeps its first place in the order.
        for (String name : value.split("\\|")) {
            for (EventEntity.DetailTabs tab : EventEntity.DetailTabs.values()) {
                if (tab.name().equals(name)) {
                    eventModel.parsedAllTabsOrderByFeed.add(tab);
                }
            }
        }
    }

    @Override
    public void endRow(Object detailFeed) {
        if (EVENT_ID.equals(rowType)) {
            EventModelParser.endRow(feed, eventModel);
        }
    }

    @Override
    public void endFeed(Object detailFeed) {
        // allTabsOrderByFeed takes the parsed set itself. The detail tab sets get copies of their
        // own, so changing one of them does not change the others.
        eventModel.allTabsOrderByFeed = eventModel.parsedAllTabsOrderByFeed;
        eventModel.parsedDetailTabs = new HashSet<>(eventModel.parsedAllTabsOrderByFeed);
        eventModel.setDetailTabs(new HashSet<>(eventModel.parsedDetailTabs));
        // This runs once per read, after all rows.
        eventsToRebuild.rebuildProviders();
        feed = EventListFeeds.REPAIR;
    }

    /**
     * The detail has no event list: participants are not collected.
     */
    @Override
    public EventListEntity getList() {
        return null;
    }

    @Override
    public EventHeap getEventHeap() {
        return eventHeap;
    }

    @Override
    public EventModelParser.EventsToRebuildProvidersContainer getEventsToRebuildProvidersContainer() {
        return eventsToRebuild;
    }
}
