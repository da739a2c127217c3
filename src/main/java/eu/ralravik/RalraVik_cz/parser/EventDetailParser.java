package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.parser.event.detail.CommonParser;
import eu.ralravik.RalraVik_cz.parser.event.detail.H2HParser;
import eu.ralravik.RalraVik_cz.parser.event.detail.LiveCommentsParser;
import eu.ralravik.RalraVik_cz.parser.event.detail.NewsParser;
import eu.ralravik.RalraVik_cz.parser.event.detail.OddsParser;
import eu.ralravik.RalraVik_cz.parser.event.detail.PlayerStatisticsParser;
import eu.ralravik.RalraVik_cz.parser.event.detail.SummaryParser;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.net.parser.KeyValueReader;
import eu.ralravik.javalib.net.parser.NodeReader;
import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the detail feeds of one event into its model, each feed by its own parser: the key/value
 * feeds through KeyValueReader (the feed is the context each call gets), the news feed as a node
 * tree. The common feed comes first: it gives the event, its league and its tabs.
 */
public class EventDetailParser {
    /**
     * The model is shared: every parser of this event writes into it.
     */
    private final EventModel eventModel;
    private final Map<DetailFeed, Parser> parsers = new EnumMap<>(DetailFeed.class);
    private final NewsParser newsParser;

    /**
     * sportId: the sport when known, else 0 (the common feed gives it).
     */
    public EventDetailParser(String eventId, int sportId) {
        Sport sport = Sports.getById(sportId);
        // The league takes the sport known at opening. CommonParser gives the event a new league
        // when its SA row names another sport.
        eventModel = new EventEntity(eventId, new LeagueEntity(sport)).getModel();
        eventModel.sport = sport;
        eventModel.sportId = sportId;
        // There is one parser per key/value feed. Each one keeps its own state between rows, so it
        // must be the same instance for every read of its feed.
        parsers.put(DetailFeed.COMMON, new CommonParser(eventModel));
        parsers.put(DetailFeed.SUMMARY, new SummaryParser(eventModel));
        parsers.put(DetailFeed.ODDS_COMPARISON, new OddsParser(eventModel));
        parsers.put(DetailFeed.LIVE_COMMENTS, new LiveCommentsParser(eventModel));
        parsers.put(DetailFeed.H2H, new H2HParser(eventModel));
        parsers.put(DetailFeed.PLAYER_STATISTICS, new PlayerStatisticsParser(eventModel));
        newsParser = new NewsParser(eventModel);
    }

    public EventModel getEventModel() {
        return eventModel;
    }

    public void parse(DetailFeed feed, String feedText) {
        // The news feed is a node tree rather than key/value rows, so it is read by NodeReader.
        if (feed == DetailFeed.NEWS) {
            newsParser.parse(NodeReader.read(feedText));
        } else {
            // The feed is passed as the context, so every callback of the parser receives it.
            KeyValueReader.read(feedText, parsers.get(feed), feed);
        }
    }

    /**
     * A parser of one detail feed: KeyValueReader's calls, with the feed as their context. What a
     * parser does not override does nothing.
     */
    public abstract static class Parser implements SimpleParsable {

        @Override
        public void startFeed(Object feed) {
        }

        @Override
        public void endFeed(Object feed) {
        }

        @Override
        public void startRow(Object feed) {
        }

        @Override
        public void endRow(Object feed) {
        }

        @Override
        public Object switchContext(String key, String value, Object currentContext) {
            return null;
        }
    }
}
