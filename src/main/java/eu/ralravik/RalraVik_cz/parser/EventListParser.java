package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.net.updater.event.list.feed.EventListFeeds;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Event list feed (a day's events of a sport, or the followed teams' events): rows of three
 * kinds, told apart by their first ident.
 * SA (sport id): the sport of the leagues that follow, with LT and NT, the start times (UTC
 * seconds) of the last match before and the next match after the listed day (10000000: none in
 * the calendar range).
 * ZA (league name): a league, with ZY country name, ZB country id, ZEE tournament stage id, ZC
 * tournament id, ZE tournament template id; the events after it are its events.
 * AA (event id): an event, its other idents read by EventModelParser (and its odds by
 * BookmakerParser).
 * A model given again (a refresh) is updated in place, as a REPAIR feed: changes are highlighted,
 * events the feed no longer lists are dropped.
 */
public class EventListParser implements Parser<EventListEntity>, EventModelParserConfig {
    private static final String SPORT = "SA";
    private static final String LAST_EVENT_TIME = "LT";
    private static final String NEXT_EVENT_TIME = "NT";
    private static final String LEAGUE_NAME = "ZA";
    private static final String COUNTRY_NAME = "ZY";
    private static final String COUNTRY_ID = "ZB";
    private static final String TOURNAMENT_STAGE_ID = "ZEE";
    private static final String TOURNAMENT_ID = "ZC";
    private static final String TEMPLATE_ID = "ZE";
    private static final String EVENT_ID = "AA";

    /**
     * The first known ident of a row sets its type, and the row's later idents are read by that
     * type.
     */
    private enum RowType {
        NONE, SPORT, LEAGUE, EVENT
    }

    private final EventListFeeds feed;
    private final EventHeap eventHeap = new EventHeap();
    private final EventModelParser.EventsToRebuildProvidersContainer eventsToRebuild =
            new EventModelParser.EventsToRebuildProvidersContainer();
    private EventListEntity list;
    private EventListFeeds currentFeed;
    /**
     * These are the ids of events listed in this read. endFeed drops every event that is not among
     * them.
     */
    private Set<String> listedEventIds;
    private Sport sport;
    private RowType rowType;
    /**
     * The league row being read. It is matched to a league only in endRow, once its ZEE is known.
     */
    private LeagueEntity.Model leagueRow;
    /**
     * The league of the events that follow. It stays null until a league row is matched or made.
     */
    private LeagueEntity league;
    private EventModel event;

    /**
     * feed: DAY or MY_TEAMS.
     */
    public EventListParser(EventListFeeds feed) {
        this.feed = feed;
    }

    @Override
    public void startFeed(EventListEntity model) {
        // A null model means a first read into a new list. Otherwise the given list is updated in
        // place.
        list = model != null ? model : new EventListEntity();
        // Only a DAY refresh is read as REPAIR. MY_TEAMS keeps its own feed on every read.
        currentFeed = model != null && feed == EventListFeeds.DAY ? EventListFeeds.REPAIR : feed;
        listedEventIds = new HashSet<>();
        // Sport and league are cleared, so any event listed before the first league row of this
        // read is left out.
        sport = null;
        league = null;
        eventsToRebuild.clear();
    }

    @Override
    public void startRow(EventListEntity model) {
        // Clearing the event means a row whose event was left out ignores its remaining idents.
        rowType = RowType.NONE;
        event = null;
    }

    @Override
    public void parse(EventListEntity model, String ident, String value) {
        // While the row type is still NONE, every ident is tried as a row start. A row whose first
        // ident is unknown therefore takes its type from the first known ident that follows.
        if (rowType == RowType.NONE) {
            beginRow(ident, value);
            return;
        }
        switch (rowType) {
            case SPORT:
                if (LAST_EVENT_TIME.equals(ident)) {
                    // A value that does not parse reads as NO_EVENT_TIME.
                    list.setLastEventTime(NumberUtils.parseIntSafe(value, EventListEntity.NO_EVENT_TIME));
                } else if (NEXT_EVENT_TIME.equals(ident)) {
                    list.setNextEventTime(NumberUtils.parseIntSafe(value, EventListEntity.NO_EVENT_TIME));
                }
                break;
            case LEAGUE:
                parseLeague(ident, value, leagueRow);
                break;
            case EVENT:
                if (event != null) {
                    EventModelParser.parse(ident, value, currentFeed, event, this);
                }
                break;
        }
    }

    private void beginRow(String ident, String value) {
        if (SPORT.equals(ident)) {
            rowType = RowType.SPORT;
            sport = Sports.getById(NumberUtils.parseIntSafe(value));
        } else if (LEAGUE_NAME.equals(ident)) {
            rowType = RowType.LEAGUE;
            // The league row gets a new model because its ZEE, the key used to match a known
            // league, comes later in the row.
            leagueRow = new LeagueEntity.Model();
            leagueRow.leagueName = value;
        } else if (EVENT_ID.equals(ident)) {
            rowType = RowType.EVENT;
            startEvent(value);
        }
    }

    /**
     * Reads a league row's key into its model; the event detail's common feed has the same keys.
     */
    public static void parseLeague(String ident, String value, LeagueEntity.Model leagueRow) {
        switch (ident) {
            case COUNTRY_NAME:
                leagueRow.countryName = value;
                break;
            case COUNTRY_ID:
                leagueRow.countryId = NumberUtils.parseIntSafe(value);
                break;
            case TOURNAMENT_STAGE_ID:
                leagueRow.tournamentStageId = value;
                break;
            case TOURNAMENT_ID:
                leagueRow.tournamentId = value;
                break;
            case TEMPLATE_ID:
                leagueRow.templateId = value;
                break;
        }
    }

    /**
     * An event outside any league of a known sport is left out.
     */
    private void startEvent(String eventId) {
        // A left-out id is not recorded as listed, so on a refresh an event already held under
        // that id is removed in endFeed.
        if (league == null) {
            return;
        }
        listedEventIds.add(eventId);
        // A known event is reused, so a refresh updates the same model.
        EventEntity eventEntity = list.getEvent(eventId);
        if (eventEntity == null) {
            eventEntity = new EventEntity(eventId, league);
            eventEntity.getModel().sport = league.getSport();
            eventEntity.getModel().sportId = league.getSport().getId();
            list.addEvent(eventEntity);
        }
        event = eventEntity.getModel();
        // This runs before any other ident of the event is parsed.
        EventModelParser.startRow(currentFeed, event);
    }

    @Override
    public void endRow(EventListEntity model) {
        if (rowType == RowType.LEAGUE) {
            // Leagues are matched by tournament stage id, and a league without one is never
            // matched. If no league matches and no sport is known, the league stays null and the
            // events that follow are left out.
            league = findLeague(leagueRow.tournamentStageId);
            if (league == null && sport != null) {
                league = new LeagueEntity(sport);
                list.addLeague(league);
            }
            if (league != null) {
                // All six fields are overwritten. A field absent from the row takes the value of
                // the new row model.
                copy(leagueRow, league.getModel());
            }
        } else if (rowType == RowType.EVENT && event != null) {
            EventModelParser.endRow(currentFeed, event);
        }
    }

    private LeagueEntity findLeague(String tournamentStageId) {
        for (LeagueEntity known : list.getLeagues()) {
            if (known.getTournamentStageId() != null && known.getTournamentStageId().equals(tournamentStageId)) {
                return known;
            }
        }
        return null;
    }

    private static void copy(LeagueEntity.Model from, LeagueEntity.Model to) {
        to.leagueName = from.leagueName;
        to.countryName = from.countryName;
        to.countryId = from.countryId;
        to.tournamentStageId = from.tournamentStageId;
        to.tournamentId = from.tournamentId;
        to.templateId = from.templateId;
    }

    /**
     * Drops the events the feed no longer lists, gives each event its participants and has the
     * rows of the events whose order changed rebuilt.
     */
    @Override
    public void endFeed(EventListEntity model) {
        // On a first read every event in the list was listed, so nothing is dropped.
        for (String eventId : list.getEventIds()) {
            if (!listedEventIds.contains(eventId)) {
                list.removeEvent(eventId);
            }
        }
        // Participants are gathered through getList while the rows are read. Each one is linked to
        // its events still in the list. The contains check keeps a refresh from adding it twice.
        for (ParticipantModel participant : list.getParticipants()) {
            for (String eventId : participant.getEventIds()) {
                EventEntity eventEntity = list.getEvent(eventId);
                if (eventEntity != null && !eventEntity.getModel().participants.contains(participant)) {
                    eventEntity.getModel().participants.add(participant);
                }
            }
        }
        // This runs once, after all rows, so each changed event is rebuilt once per read.
        eventsToRebuild.rebuildProviders();
    }

    @Override
    public EventListEntity getParsedModel() {
        return list;
    }

    @Override
    public EventListEntity getList() {
        return list;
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
