/*
 * Turns the key/value pairs of one event-list feed row into fields on an EventModel. A caller is
 * expected to call startRow, then parse once for each pair, then endRow: startRow flags my-teams
 * rows and calls startParse on the shared bookmaker parser, parse applies each pair, and endRow
 * marks the advancing participant, runs the sport's post-parser and publishes race results. Idents
 * known to the ParsedKeys enum are handled by a large switch, and every other ident goes to the
 * bookmaker parser. On UPDATE and REPAIR feeds, changed values also trigger highlights. Event ids
 * whose list providers need rebuilding are collected in an EventsToRebuildProvidersContainer,
 * which is flushed later by its rebuildProviders method.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.Highlighter;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.RaceResultsImpl;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.parser.event.detail.summary.EventSummaryParser;
import eu.ralravik.RalraVik_cz.parser.event.list.bookmaker.BookmakerParser;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.fabric.TestFullFeedLogCrashlytics;
import eu.ralravik.RalraVik_cz.view.event.highlight.HighlightManager;
import eu.ralravik.RalraVik_cz.view.event.highlight.HighlightManagerFactory;
import eu.ralravik.RalraVik_cz.view.event.highlight.StatsHighlightManager;
import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.TestFullFeedLog;
import eu.ralravik.javalib.net.updater.event.list.feed.EventListFeeds;
import eu.ralravik.sharedlib.data.participant.ParticipantType;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.scoreFormatter.cricket.CricketTypeImpl;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Every member is static, so the two fields below are shared by all rows, all event models and all
 * threads that call this parser.
 */
public class EventModelParser
{
    /**
     * Carries a stage from an OAA key to the OAB key that follows it. It is reset to null once
     * used, so an OAB without an OAA before it is ignored. Because the field is static, the pair
     * must arrive back to back for the same model.
     */
    private static EventStage eventParticipantOnCourseEventStage;
    /**
     * One parser instance serves every row. startRow calls startParse on it, and parse hands it
     * each ident that ParsedKeys does not know.
     */
    private static BookmakerParser bookmakerParser = new BookmakerParser();

    /**
     * True only for keys built with the second constructor flag set, such as SORT, HOME_NAME,
     * AWAY_NAME and EVENT_ROUND_NAME. An unknown ident gives false rather than failing.
     */
    public static boolean fillIndexWithNameData(String index) {
        ParsedKeys parsedKey = ParsedKeys.getByIdent(index);
        return parsedKey != null && parsedKey.fillWithNameData;
    }

    /**
     * Reports whether the ident has a ParsedKeys entry. parse also accepts unknown idents and
     * routes them to the bookmaker parser.
     */
    public static boolean parseIndex(String index) {
        return ParsedKeys.getByIdent(index) != null;
    }

    /**
     * feeds is cast to EventListFeeds, so a non-null feed of any other type throws
     * ClassCastException. A null feed compares unequal and leaves fromMyTeamsFeed untouched.
     */
    public static void startRow(Object feeds, EventModel eventModel) {
        if ((EventListFeeds) feeds == EventListFeeds.MY_TEAMS) {
            eventModel.fromMyTeamsFeed = true;
        }
        bookmakerParser.startParse();
    }

    /**
     * The order matters. The name markers are applied before the sport post-parser sees the model,
     * and parsedRaceResults is copied to raceResults only at the end. That is why
     * parseRaceSortKey, during the row, compares against results published by an earlier endRow.
     */
    public static void endRow(Object feeds, EventModel eventModel) {
        markAdvancingParticipant(eventModel);

        if (eventModel.sport != null) {
            if (eventModel.sport.isEventSummaryUpdatedFromEventList()) {
                EventSummaryParser.endFeed(eventModel);
            }
            Dependency.getForConfig(DependencyConfig.forSport(eventModel.sport))
                    .getEventModelPostParser().parse(eventModel);
        }

        // This assigns the same object and does not clear parsedRaceResults, so later rows on this
        // model keep writing into the object that raceResults points to.
        if (eventModel.parsedRaceResults != null) {
            eventModel.raceResults = eventModel.parsedRaceResults;
        }
    }

    /**
     * Removes every " *" marker that markAdvancingParticipant adds. For example, "Team A *"
     * becomes "Team A". The result is the raw name given to participant builders.
     */
    private static String getRawParticipantName(String participantNameWithMarkers) {
        return participantNameWithMarkers.replace(" *", "");
    }



    /**
     * Runs only when both names are set and advancingParticipant is home or away. Both names are
     * stripped before one is marked, so a second endRow leaves "A *" as it is instead of making "A
     * * *". If the advancing side flips from home to away, the old mark is removed.
     */
    private static void markAdvancingParticipant(EventModel eventModel) {
        if (eventModel != null && eventModel.homeName != null && eventModel.awayName != null) {
            if (eventModel.advancingParticipant == EventModel.PARTICIPANT_HOME
                    || eventModel.advancingParticipant == EventModel.PARTICIPANT_AWAY) {
                // Strip existing marks, then mark the advancing participant
                eventModel.awayName = eventModel.awayName.replace(" *", "");
                eventModel.homeName = eventModel.homeName.replace(" *", "");
                if (eventModel.advancingParticipant == EventModel.PARTICIPANT_HOME) {
                    eventModel.homeName += " *";
                } else if (eventModel.advancingParticipant == EventModel.PARTICIPANT_AWAY) {
                    eventModel.awayName += " *";
                }
            }
        }
    }

    /**
     * Applies one key/value pair to eventModel. The feed decides whether this counts as a refresh
     * and whether the row is from a participant page. A known key is then handled by the switch,
     * wrapped in the highlight manager's before and after hooks on refreshes. An unknown key goes
     * to the bookmaker parser.
     */
    public static void parse(String index, String data, Object feeds, EventModel eventModel,
                             EventModelParserConfig eventModelParserConfig) {
        final EventListEntity eventListEntity = eventModelParserConfig.getList();
        final EventHeap eventHeap = eventModelParserConfig.getEventHeap();
        final EventsToRebuildProvidersContainer eventsToRebuildProvidersContainer =
                eventModelParserConfig.getEventsToRebuildProvidersContainer();

        boolean wasRefreshCall = false;
        boolean isParticipantPage = false;
        if (feeds != null) {
            // UPDATE and REPAIR feeds count as refreshes. Only refreshes fire highlights, the
            // highlight manager hooks, the finishedTime stamp and the darts stats listener.
            wasRefreshCall = feeds.equals(EventListFeeds.UPDATE)
                    || feeds.equals(EventListFeeds.REPAIR);
            isParticipantPage = feeds.equals(EventListFeeds.PARTICIPANT_PAGE);
            // The flag is only ever set to true here, never cleared, so a model once parsed from
            // an odds feed keeps it. This cast also requires feeds to be an EventListFeeds.
            if (((EventListFeeds) feeds).containsOdds()) {
                eventModel.wasParsedWithOddsEnabled = true;
            }
        }

        ParsedKeys key = ParsedKeys.getByIdent(index);

        if (key != null) {
            // The manager comes from the model's sport dependency resolver on every call. It is
            // used only when wasRefreshCall is true.
            final HighlightManager highlightManager = eventModel.getSportDependencyResolver().getHighlightManager();

            String beforeHighlight = null;
            if (wasRefreshCall) {
                // The value returned before the key is applied is passed back to onAfterKeyParsed
                // after the switch, so the manager can compare the states before and after the
                // change.
                beforeHighlight = highlightManager.onBeforeKeyParsed(key, eventModel);
            }

            switch (key) {
                case HAS_LIVE_CENTRE:
                    eventModel.hasLiveCentre = true;
                    break;
                case HOME_NAME:
                case AWAY_NAME:
                    if (key == ParsedKeys.HOME_NAME) {
                        eventModel.homeName = data;
                        // Only the home name sets the main bookmaker, using whatever league the
                        // model holds at this moment.
                        setMainBookmaker(eventModel);
                    } else {
                        eventModel.awayName = data;
                    }


                    // Only feeds that create new entries fill participant builders. In this parser
                    // the participant id arrays are set only by the PX/PY case, so those keys must
                    // come earlier in the row for the builders to be found.
                    if (feeds != null && ((EventListFeeds) feeds).isCreatingNewEntries()) {
                        final String dataRaw = getRawParticipantName(data);
                        String[] eventParticipantIds;
                        if (key == ParsedKeys.HOME_NAME) {
                            eventParticipantIds = eventModel.homeParticipantIds;
                            eventModel.homeNameRaw = dataRaw;
                        } else {
                            eventParticipantIds = eventModel.awayParticipantIds;
                            eventModel.awayNameRaw = dataRaw;
                        }

                        if (eventListEntity != null) {
                            // A missing id array is only logged, and only when the test feed log
                            // is enabled. The builder lookup below still runs with the null array.
                            if (eventParticipantIds == null && TestFullFeedLog.isEnabled()) {
                                TestFullFeedLog.addEventLog("ParticipantIds null for name, key:" + key
                                        + " value:" + data + " EventModel:" + eventModel.hashCode());
                                TestFullFeedLogCrashlytics.logToCrashlytics();
                            }
                            for (ParticipantModel.Builder builder : eventListEntity.getParticipantsBuilders(eventHeap
                                    , eventParticipantIds)) {
                                // An existing name is never overwritten, so the first name seen
                                // for a participant in the list wins.
                                if (!builder.hasName()) {
                                    builder.setName(dataRaw);
                                }
                            }
                        }
                    }
                    break;
                case HOME_EVENT_PARTICIPANT_ID:
                    eventModel.homeEventParticipantId = data;
                    // The goal chance model is tied to the same participant id, so
                    // SCORE_CHANCE_HOME timestamps belong to this participant.
                    eventModel.homeGoalChanceModel.setParticipantId(data);
                    break;
                case AWAY_EVENT_PARTICIPANT_ID:
                    eventModel.awayEventParticipantId = data;
                    eventModel.awayGoalChanceModel.setParticipantId(data);
                    break;
                case HOME_SCORE_CURRENT:
                    eventModel.setHomeResult(EventResultType.CURRENT, data);
                    break;
                case AWAY_SCORE_CURRENT:
                    eventModel.setAwayResult(EventResultType.CURRENT, data);
                    break;
                case HOME_RED_CARDS:
                    eventModel.homeRedCards = NumberUtils.parseIntSafe(data);
                    break;
                case AWAY_RED_CARDS:
                    eventModel.awayRedCards = NumberUtils.parseIntSafe(data);
                    break;
                case FINAL_SCORE:
                    eventModel.finalScore = data;
                    break;
                case SORT:
                    eventModel.sort = data;
                    break;
                case GAME_TIME:
                    eventModel.gameTime = NumberUtils.parseIntSafe(data);
                    break;
                case PLAYING_ON_SETS:
                    eventModel.playingOnSet = true;
                    break;
                case STAGE:
                    // The change is detected against the stored stage before it is overwritten.
                    // For example, a stored 2 and an incoming "3" make stageChanged true.
                    int newStage = NumberUtils.parseIntSafe(data);
                    boolean stageChanged = newStage != eventModel.stage;
                    if (wasRefreshCall && stageChanged) {
                        Highlighter.HighlightStop onStop = null;
                        // Reads the stageType already on the model, so the result depends on
                        // whether STAGE_TYPE was parsed earlier in this row. A finished event gets
                        // a callback that restores the list once the stage highlight ends.
                        if (eventModel.stageType == EventStageType.finished.getId()) {
                            // The id is copied into a final local so that the callback restores
                            // the event this highlight belongs to.
                            final String eventId = eventModel.id;
                            onStop = new Highlighter.HighlightStop() {
                                @Override
                                public void onStop() {
                                    EventListEntity.restoreListWithEvent(eventId);
                                }
                            };
                        }
                        eventModel.highlighter.highlight(Highlighter.Type.STAGE, 30000, onStop);
                        eventModel.stage = newStage;
                    }
                    eventModel.stage = newStage;
                    // The list is restored on any stage change, on refreshes and initial loads
                    // alike.
                    if (stageChanged) {
                        EventListEntity.restoreListWithEvent(eventModel.id);
                    }
                    break;
                case STAGE_START_TIME:
                    eventModel.stageStartTime = NumberUtils.parseIntSafe(data);
                    break;
                case STAGE_TYPE:
                    // The old value is kept so that a change can restore the list and a
                    // live-to-finished transition can be detected.
                    int oldStageType = eventModel.stageType;
                    eventModel.stageType = NumberUtils.parseIntSafe(data);
                    if (oldStageType != eventModel.stageType) {
                        EventListEntity.restoreListWithEvent(eventModel.id);
                        if (wasRefreshCall) {
                            // finishedTime is stamped only when a refresh sees the live to
                            // finished transition. An event that is already finished on its first
                            // load never gets a stamp here.
                            if (oldStageType == EventStageType.live.getId() && eventModel.stageType == EventStageType.finished.getId()) {
                                eventModel.finishedTime = System.currentTimeMillis();
                            }
                        }
                    }
                    break;
                case MERGE_STAGE_TYPE:
                    eventModel.mergeStageType = NumberUtils.parseIntSafe(data);
                    break;
                case START_TIME:
                    eventModel.startTime = NumberUtils.parseIntSafe(data);
                    break;
                case END_TIME:
                    eventModel.endTime = NumberUtils.parseIntSafe(data);
                    break;
                case HOME_SCORE_FULL:
                    eventModel.setHomeResult(EventResultType.FULL_TIME, data);
                    break;
                case AWAY_SCORE_FULL:
                    eventModel.setAwayResult(EventResultType.FULL_TIME, data);
                    break;
                case HOME_SCORE_PART_1_TIEBREAK:
                    // The tiebreak keys store their values under the PART_n_EX result types.
                    eventModel.setHomeResult(EventResultType.PART_1_EX, data);
                    break;
                case AWAY_SCORE_PART_1_TIEBREAK:
                    eventModel.setAwayResult(EventResultType.PART_1_EX, data);
                    break;
                case HOME_SCORE_PART_2_TIEBREAK:
                    eventModel.setHomeResult(EventResultType.PART_2_EX, data);
                    break;
                case AWAY_SCORE_PART_2_TIEBREAK:
                    eventModel.setAwayResult(EventResultType.PART_2_EX, data);
                    break;
                case HOME_SCORE_PART_3_TIEBREAK:
                    eventModel.setHomeResult(EventResultType.PART_3_EX, data);
                    break;
                case AWAY_SCORE_PART_3_TIEBREAK:
                    eventModel.setAwayResult(EventResultType.PART_3_EX, data);
                    break;
                case HOME_SCORE_PART_4_TIEBREAK:
                    eventModel.setHomeResult(EventResultType.PART_4_EX, data);
                    break;
                case AWAY_SCORE_PART_4_TIEBREAK:
                    eventModel.setAwayResult(EventResultType.PART_4_EX, data);
                    break;
                case HOME_SCORE_PART_5_TIEBREAK:
                    eventModel.setHomeResult(EventResultType.PART_5_EX, data);
                    break;
                case AWAY_SCORE_PART_5_TIEBREAK:
                    eventModel.setAwayResult(EventResultType.PART_5_EX, data);
                    break;
                case HOME_SCORE_PART_1:
                    eventModel.setHomeResult(EventResultType.PART_1, data);
                    break;
                case AWAY_SCORE_PART_1:
                    eventModel.setAwayResult(EventResultType.PART_1, data);
                    break;
                case HOME_SCORE_PART_2:
                    eventModel.setHomeResult(EventResultType.PART_2, data);
                    break;
                case AWAY_SCORE_PART_2:
                    eventModel.setAwayResult(EventResultType.PART_2, data);
                    break;
                case HOME_SCORE_PART_3:
                    eventModel.setHomeResult(EventResultType.PART_3, data);
                    break;
                case AWAY_SCORE_PART_3:
                    eventModel.setAwayResult(EventResultType.PART_3, data);
                    break;
                case HOME_SCORE_PART_4:
                    eventModel.setHomeResult(EventResultType.PART_4, data);
                    break;
                case AWAY_SCORE_PART_4:
                    eventModel.setAwayResult(EventResultType.PART_4, data);
                    break;
                case HOME_SCORE_PART_5:
                    eventModel.setHomeResult(EventResultType.PART_5, data);
                    break;
                case AWAY_SCORE_PART_5:
                    eventModel.setAwayResult(EventResultType.PART_5, data);
                    break;
                case HOME_SCORE_PART_6:
                    eventModel.setHomeResult(EventResultType.PART_6, data);
                    break;
                case AWAY_SCORE_PART_6:
                    eventModel.setAwayResult(EventResultType.PART_6, data);
                    break;
                case HOME_SCORE_PART_7:
                    eventModel.setHomeResult(EventResultType.PART_7, data);
                    break;
                case AWAY_SCORE_PART_7:
                    eventModel.setAwayResult(EventResultType.PART_7, data);
                    break;
                case HOME_SCORE_PART_8:
                    eventModel.setHomeResult(EventResultType.PART_8, data);
                    break;
                case AWAY_SCORE_PART_8:
                    eventModel.setAwayResult(EventResultType.PART_8, data);
                    break;
                case HOME_SCORE_PART_9:
                    eventModel.setHomeResult(EventResultType.PART_9, data);
                    break;
                case AWAY_SCORE_PART_9:
                    eventModel.setAwayResult(EventResultType.PART_9, data);
                    break;
                case HOME_SCORE_PART_GAME:
                    eventModel.setHomeResult(EventResultType.GAME, data);
                    break;
                case AWAY_SCORE_PART_GAME:
                    eventModel.setAwayResult(EventResultType.GAME, data);
                    break;
                case HOME_SCORE_PART_X:
                    eventModel.setHomeResult(EventResultType.PART_X, data);
                    break;
                case AWAY_SCORE_PART_X:
                    eventModel.setAwayResult(EventResultType.PART_X, data);
                    break;
                case HOME_SCORE_PART_1_OVERS_OUTS_WICKETS:
                    // These keys store into the same PART_n_EX result types as the tiebreak keys
                    // above, so if both arrive for one event, the later write lands in the same
                    // slot.
                    eventModel.setHomeResult(EventResultType.PART_1_EX, data);
                    break;
                case AWAY_SCORE_PART_1_OVERS_OUTS_WICKETS:
                    eventModel.setAwayResult(EventResultType.PART_1_EX, data);
                    break;
                case HOME_SCORE_PART_2_OVERS_OUTS_WICKETS:
                    eventModel.setHomeResult(EventResultType.PART_2_EX, data);
                    break;
                case AWAY_SCORE_PART_2_OVERS_OUTS_WICKETS:
                    eventModel.setAwayResult(EventResultType.PART_2_EX, data);
                    break;
                case HOME_SCORE_PART_3_OVERS_OUTS_WICKETS:
                    eventModel.setHomeResult(EventResultType.PART_3_EX, data);
                    break;
                case AWAY_SCORE_PART_3_OVERS_OUTS_WICKETS:
                    eventModel.setAwayResult(EventResultType.PART_3_EX, data);
                    break;
                case HOME_SCORE_PART_4_OVERS_OUTS_WICKETS:
                    eventModel.setHomeResult(EventResultType.PART_4_EX, data);
                    break;
                case AWAY_SCORE_PART_4_OVERS_OUTS_WICKETS:
                    eventModel.setAwayResult(EventResultType.PART_4_EX, data);
                    break;
                case HOME_SCORE_PART_PESAPALLO_SECOND_HALF:
                    eventModel.setHomeResult(EventResultType.PESAPALLO_SECOND_HALF, data);
                    break;
                case AWAY_SCORE_PART_PESAPALLO_SECOND_HALF:
                    eventModel.setAwayResult(EventResultType.PESAPALLO_SECOND_HALF, data);
                    break;
                case HOME_SCORE_PART_PESAPALLO_PENALTIES:
                    eventModel.setHomeResult(EventResultType.PESAPALLO_PENALTIES, data);
                    break;
                case AWAY_SCORE_PART_PESAPALLO_PENALTIES:
                    eventModel.setAwayResult(EventResultType.PESAPALLO_PENALTIES, data);
                    break;
                case SERVICE:
                    eventModel.service = NumberUtils.parseIntSafe(data);
                    break;
                case HOME_IMAGE_NAME:
                case AWAY_IMAGE_NAME:
                    // This local is declared in the switch's shared scope and is reused by the
                    // participant-type case below.
                    String[] eventParticipantsIds = null;
                    if (key == ParsedKeys.AWAY_IMAGE_NAME) {
                        eventParticipantsIds = eventModel.awayParticipantIds;
                    } else {
                        eventParticipantsIds = eventModel.homeParticipantIds;
                    }
                    if (eventListEntity != null) {
                        if (eventParticipantsIds == null && TestFullFeedLog.isEnabled()) {
                            TestFullFeedLog.addEventLog("ParticipantIds null for imageName, key:" + key
                                    + " value:" + data + " EventModel:" + eventModel.hashCode()
                                    + " thread: " + Thread.currentThread().hashCode());
                            TestFullFeedLogCrashlytics.logToCrashlytics();
                        }
                        // Builders come back in the order of the stored ids, and the parts of data
                        // are matched to them by position.
                        Iterable<ParticipantModel.Builder> eventParticipants = eventListEntity.getParticipantsBuilders(eventHeap
                                , eventParticipantsIds);
                        final Iterator<ParticipantModel.Builder> iterator = eventParticipants.iterator();
                        // Participant-page feeds skip the image assignment entirely.
                        // PARTICIPANT_PAGE.equals(feeds) is false for a null feed.
                        if (!EventListFeeds.PARTICIPANT_PAGE.equals(feeds)) {
                            // Extra parts past the last builder are dropped, and builders without
                            // a matching part keep their image. With "a;b" and one builder, only
                            // "a" is set.
                            for (String dataPart : data.split(";")) {
                                if (iterator.hasNext()) {
                                    iterator.next().setImage(dataPart);
                                }
                            }
                        }
                    }
                    break;
                case HOME_PARTICIPANT_TYPE:
                case AWAY_PARTICIPANT_TYPE:
                    eventParticipantsIds = null;
                    if (key == ParsedKeys.AWAY_PARTICIPANT_TYPE) {
                        eventParticipantsIds = eventModel.awayParticipantIds;
                    } else {
                        eventParticipantsIds = eventModel.homeParticipantIds;
                    }
                    if (eventListEntity != null) {
                        if (eventParticipantsIds == null && TestFullFeedLog.isEnabled()) {
                            TestFullFeedLog.addEventLog("ParticipantIds null for participantType, key:" + key
                                    + " value:" + data + " EventModel:" + eventModel.hashCode()
                                    + " thread: " + Thread.currentThread().hashCode());
                            TestFullFeedLogCrashlytics.logToCrashlytics();
                        }
                        Iterable<ParticipantModel.Builder> eventParticipants = eventListEntity.getParticipantsBuilders(eventHeap
                                , eventParticipantsIds);
                        final Iterator<ParticipantModel.Builder> iterator = eventParticipants.iterator();
                        if (!EventListFeeds.PARTICIPANT_PAGE.equals(feeds)) {
                            // Same positional matching as the images, but split on "|". With
                            // "1|2", the first builder gets type 1 and the second gets type 2.
                            for (String dataPart : data.split("\\|")) {
                                if (iterator.hasNext()) {
                                    final int participantTypeId = NumberUtils.parseIntSafe(dataPart);
                                    iterator.next().setParticipantTypeId(participantTypeId);
                                }
                            }
                        }
                    }
                    break;

                case HOME_HITS:
                    eventModel.setHomeResult(EventResultType.HITS, data);
                    break;
                case HOME_ERRORS:
                    eventModel.setHomeResult(EventResultType.ERRORS, data);
                    break;
                case AWAY_HITS:
                    eventModel.setAwayResult(EventResultType.HITS, data);
                    break;
                case AWAY_ERRORS:
                    eventModel.setAwayResult(EventResultType.ERRORS, data);
                    break;
                case NATIONAL_EVENT:
                    // Only "1" sets the flag. No value clears it, so an event once marked national
                    // stays national on this model.
                    if (NumberUtils.parseIntSafe(data) == 1) {
                        eventModel.isNationalEvent = true;
                        eventModel.league.setNational(true);
                    }
                    break;
                case GOLF_HOME_FINAL_SCORE:
                    eventModel.setHomeResult(EventResultType.GOLF_FINAL, data);
                    break;
                case GOLF_AWAY_FINAL_SCORE:
                    eventModel.setAwayResult(EventResultType.GOLF_FINAL, data);
                    break;
                case LIVE_MARK:
                    boolean liveMarkPrevious = eventModel.liveMark;
                    // "y" means live and any other value means not live. The list is restored only
                    // when the mark actually flips.
                    if (data.equals("y")) {
                        eventModel.liveMark = true;
                    } else {
                        eventModel.liveMark = false;
                    }
                    if (liveMarkPrevious != eventModel.liveMark) {
                        EventListEntity.restoreListWithEvent(eventModel.id);
                    }
                    break;
                case WINNER:
                    // WINNER is used only on participant pages and ODDS_WINNER only elsewhere, so
                    // each feed kind sets the winner from exactly one of the two keys.
                    if (isParticipantPage) {
                        eventModel.winner = ParticipantType.getById(NumberUtils.parseIntSafe(data));
                    }
                    break;
                case ODDS_WINNER:
                    if (!isParticipantPage) {
                        eventModel.winner = ParticipantType.getById(NumberUtils.parseIntSafe(data));
                    }
                    break;
                case ODDS_WINNER_OUTCOMES:
                    eventModel.oddsWinnerFilled = true;
                    eventModel.oddsWinner = NumberUtils.parseIntSafe(data);
                    // Uses the winner already on the model, so the winner key must come before
                    // this one in the row for oddsWinnerType to be filled.
                    eventModel.oddsWinnerType = (eventModel.oddsWinner == 1 ? eventModel.winner : null);
                    break;
                case LIVE_IN_OFFER:
                    eventModel.liveInOffer = data.equals("y");
                    break;
                case CRICKET_SENTENCE:
                    eventModel.cricketSentenceRaw = data;
                    break;
                case CRICKET_LIVE_SENTENCE:
                    eventModel.cricketLiveSentence = data;
                    break;
                case MMA_HOME_FINAL_RESULT:
                case MMA_AWAY_FINAL_RESULT:
                    eventModel.setHomeResult(EventResultType.MMA_FINAL_RESULT, data);
                    break;
                case MMA_AWAY_FINISHED_IN_ROUND:
                case MMA_HOME_FINISHED_IN_ROUND:
                    eventModel.mmaFinishedInRound = NumberUtils.parseIntSafe(data);
                    break;
                case DRAW_PARTICIPANT_WINNER_HOME:
                    // This only records the side. endRow appends the " *" marker to that side's
                    // name.
                    eventModel.advancingParticipant = EventModel.PARTICIPANT_HOME;
                    break;
                case DRAW_PARTICIPANT_WINNER_AWAY:
                    eventModel.advancingParticipant = EventModel.PARTICIPANT_AWAY;
                    break;
                case BASEBALL_SHORTNAME_HOME:
                    eventModel.baseballShortNameHome = data;
                    break;
                case BASEBALL_SHORTNAME_AWAY:
                    eventModel.baseballShortNameAway = data;
                    break;
                case EVENT_PARTICIPANT_COUNTRY:
                    // The "/" separates ids, so "12/45" yields [12, 45]. The array is replaced on
                    // every occurrence of the key.
                    String[] countryIds = data.split("\\/");
                    eventModel.eventParticipantCountryId = new int[countryIds.length];
                    for (int i = 0; i < countryIds.length; i++) {
                        String countryId = countryIds[i];
                        eventModel.eventParticipantCountryId[i] = NumberUtils.parseIntSafe(countryId);
                    }
                    break;
                case EVENT_PARTICIPANT_RANK:
                    parseRank(data, eventModel, eventsToRebuildProvidersContainer);
                    break;
                case EVENT_PARTICIPANT_RANK_TIED:
                    // Only "1" means tied. Any other value, including an empty one, sets false.
                    eventModel.eventParticipantRankTied = data.equals("1");
                    break;
                case EVENT_PARTICIPANT_HOLE_INFO:
                    // Highlights only when a refresh brings a changed hole value and the
                    // participant status is 0.
                    if (wasRefreshCall && !data.equals(eventModel.eventParticipantHoleInfo)
                            && eventModel.eventParticipantStatus == 0) {
                        eventModel.highlighter.highlight(Highlighter.Type.PLAYER_HOLE, 30000);
                        eventModel.highlighter.highlight(Highlighter.Type.PAR_DIFF, 30000);
                    }
                    eventModel.eventParticipantHoleInfo = data;
                    // Both patterns must match the whole string. "123" gives type 1, "F" gives
                    // type 2, and "12" or an empty value gives type 3.
                    if (eventModel.eventParticipantHoleInfo.matches("[0-9]{3,}")) {
                        eventModel.eventParticipantHoleInfoType = 1;
                    } else if (eventModel.eventParticipantHoleInfo.matches("[a-zA-Z]")) {
                        eventModel.eventParticipantHoleInfoType = 2;
                    } else {
                        eventModel.eventParticipantHoleInfoType = 3;
                    }
                    break;
                case EVENT_PARTICIPANT_PAR_DIFF:
                    // With limit -1, trailing empty fields are kept. Only the first field is used,
                    // so "-3|x" stores -3.
                    final String[] split = data.split("\\|", -1);
                    if (split.length != 0) {
                        // As in the hole-info case, only a refresh highlights.
                        if (wasRefreshCall) {
                            eventModel.highlighter.highlight(Highlighter.Type.PLAYER_HOLE, 30000);
                            eventModel.highlighter.highlight(Highlighter.Type.PAR_DIFF, 30000);
                        }
                        eventModel.eventParticipantParDiff = NumberUtils.parseIntSafe(split[0]);
                    }
                    break;
                case EVENT_PARTICIPANT_STATUS:
                    eventModel.eventParticipantStatus = NumberUtils.parseIntSafe(data);
                    break;
                case EVENT_PARTICIPANT_ON_COURSE:
                    eventModel.eventParticipantOnCourse = NumberUtils.parseIntSafe(data, -1);
                    break;
                case EVENT_PARTICIPANT_ON_COURSE_EVENT_STAGE:
                    // Only remembered here. The next OAB key stores its value under this stage's
                    // id.
                    eventParticipantOnCourseEventStage = EventStage.getById(NumberUtils.parseIntSafe(data));
                    break;
                case EVENT_PARTICIPANT_ON_COURSE_VAlUE:
                    // The stage is consumed and reset, so one OAA pairs with exactly one OAB.
                    if (eventParticipantOnCourseEventStage != null) {
                        eventModel.eventParticipantOnCourseByStage.put(
                                eventParticipantOnCourseEventStage.getId(), NumberUtils.parseIntSafe(data)
                        );
                        eventParticipantOnCourseEventStage = null;
                    }
                    break;

                // participant ids
                case HOME_PARTICIPANT_IDS:
                case AWAY_PARTICIPANT_IDS:
                    // Without a list, the ids are only logged and are not stored on the model. As
                    // a result, later name, image and type keys of this row find no id arrays set
                    // by this case.
                    if (eventListEntity == null) {
                        if (TestFullFeedLog.isEnabled()) {
                            TestFullFeedLog.addEventLog("List null for participantIds, key:" + key
                                    + " value:" + data + " EventModel:" + eventModel.hashCode()
                                    + " thread: " + Thread.currentThread().hashCode());
                        }
                    } else {
                        String[] ids = data.split("\\|");
                        final ParticipantType participantType;
                        if (key == ParsedKeys.AWAY_PARTICIPANT_IDS) {
                            participantType = ParticipantType.AWAY;
                            eventModel.awayParticipantIds = ids;
                        } else {
                            participantType = ParticipantType.HOME;
                            eventModel.homeParticipantIds = ids;
                        }
                        // The rank is the position in the feed, starting at 0. For "p1|p2", p1
                        // gets rank 0 and p2 gets rank 1.
                        int rank = 0;
                        for (String id : ids) {
                            final Sport sport = Sports.getById(eventModel.sportId);
                            // Each id gets a builder seeded from the heap's participant. The
                            // builder is tagged with the event's sport and registered for this
                            // event, side and rank.
                            eventListEntity.getParticipantsBuilder(id, eventHeap.getParticipant(id))
                                    .addSport(sport)
                                    .addEvent(eventModel.id, participantType, rank);
                            rank++;
                        }
                    }
                    break;

                case SHOW_IN_MY_TEAMS:
                    // Only exactly "1" enables it, and a null value gives false without throwing.
                    eventModel.showInMyTeams = "1".equals(data);
                    break;
                case EVENT_ROUND_NAME:
                    // An empty round name is stored as null, so a plain null check is enough to
                    // tell whether a round name exists.
                    if (data.equals("")) {
                        eventModel.eventRoundName = null;
                    } else {
                        eventModel.eventRoundName = data;
                    }
                    break;
                case EVENT_PARTICIPANT_TEAM_NAME:
                    eventModel.eventParticipantTeamName = data;
                    break;
                case SOURCE_TYPE:
                    eventModel.sourceType = NumberUtils.parseIntSafe(data);
                    break;
                case RACE_JERSEY:
                    // Entries are separated by ";" and fields by ",", and the jersey id is the
                    // second field. Entries with fewer than two fields or an unknown id are
                    // dropped. "a,3;b,5;c" keeps jerseys 3 and 5 if both ids are known.
                    String[] jerseysData = data.split(";", -1);
                    // The LinkedHashSet keeps first-seen order and drops repeated jerseys.
                    Set<Jersey> jerseys = new LinkedHashSet<Jersey>();
                    for (String jerseysDatum : jerseysData) {
                        String[] jersey = jerseysDatum.split(",", -1);
                        if (jersey.length >= 2) {
                            Jersey jerseyById = Jersey.getById(NumberUtils.parseIntSafe(jersey[1]));
                            if (jerseyById != null) {
                                jerseys.add(jerseyById);
                            }
                        }
                    }
                    eventModel.jerseys = jerseys;
                    break;
                case RACE_TEAM_NAME_SHORT:
                    eventModel.raceTeamNameShort = data;
                    break;

                // race results
                case RACE_RESULTS_TIME:
                    // Race result keys write into parsedRaceResults, which is created on first
                    // use. endRow publishes it to raceResults.
                    makeRaceResults(eventModel).setTimeTotal(data);
                    break;
                case RACE_RESULTS_GAP:
                    makeRaceResults(eventModel).setTimeGap(data);
                    break;
                case RACE_RESULTS_LAP_GAP:
                    makeRaceResults(eventModel).setLapGap(data);
                    break;
                case RACE_RESULTS_DISTANCE:
                    makeRaceResults(eventModel).setDistance(data);
                    break;
                case RACE_RESULTS_LAP_DISTANCE:
                    makeRaceResults(eventModel).setLap(data);
                    break;
                case RACE_SORT:
                    parseRaceSortKey(data, eventModel, eventsToRebuildProvidersContainer);
                    break;
                case AGE:
                    eventModel.age = data;
                    break;
                case WEIGHT:
                    eventModel.weight = data;
                    break;
                case FINISH_DISTANCE:
                    eventModel.finishDistance = data;
                    break;

                // stats data
                case EVENT_PARTICIPANT_STATS_DATA_START:
                    // Opens an editor on the stats results. RAB values that come before RAD are
                    // also written into this editor.
                    eventModel.resultsEditor = eventModel.statsResults.edit(data);
                    break;
                case EVENT_PARTICIPANT_STATS_DATA_END:
                    // A RAD without an open editor does nothing. The editor is nulled after
                    // commit, so a repeated RAD cannot commit twice.
                    if (eventModel.resultsEditor != null) {
                        if (wasRefreshCall) {
                            // On refreshes the darts highlight manager listens to the commit to
                            // highlight changed values, and is recycled right after.
                            StatsHighlightManager highlightManagerDarts = HighlightManagerFactory.getDarts();
                            eventModel.resultsEditor.commit(highlightManagerDarts.onChangeListener(eventModel));
                            highlightManagerDarts.recycle();
                        } else {
                            eventModel.resultsEditor.commit();
                        }
                        eventModel.resultsEditor = null;
                    }
                    break;
                case STATS_DATA_TYPE_ID:
                    // Remembered only for the next RAB, which resets it to -1.
                    eventModel.dataTypeId = NumberUtils.parseIntSafe(data);
                    break;
                case STATS_DATA_VALUE:
                    Highlighter.Type highlightType = Highlighter.Type.COLUMNS_NONE;
                    // Type ids 1, 7 and 8 feed the rank, race sort and status fields. Type ids 2,
                    // 3, 4, 5, 9, 10, 21 and 22 only pick a highlight column. Any other id keeps
                    // COLUMNS_NONE and is simply stored.
                    switch (eventModel.dataTypeId) {
                        case 1:
                            parseRank(data, eventModel, eventsToRebuildProvidersContainer);
                            break;
                        case 2:
                        case 22:
                            highlightType = Highlighter.Type.COLUMNS_POINTS;
                            break;
                        case 3:
                            highlightType = Highlighter.Type.COLUMNS_JUMP1;
                            break;
                        case 4:
                            highlightType = Highlighter.Type.COLUMNS_JUMP2;
                            break;
                        case 5:
                            highlightType = Highlighter.Type.COLUMNS_TIME_GAP;
                            break;
                        case 7:
                            parseRaceSortKey(data, eventModel, eventsToRebuildProvidersContainer);
                            break;
                        case 21:
                            highlightType = Highlighter.Type.COLUMNS_JUMPS_COUNT;
                            break;
                        case 8:
                            eventModel.eventParticipantStatus = NumberUtils.parseIntSafe(data);
                            break;
                        case 9:
                        case 10:
                            highlightType = Highlighter.Type.COLUMNS_SHOOTING;
                            break;
                    }
                    if (wasRefreshCall && highlightType != Highlighter.Type.COLUMNS_NONE
                            && !data.equals(eventModel.data.getData(eventModel.dataTypeId))) {
                        eventModel.highlighter.highlight(highlightType, 30000);
                    }
                    eventModel.data.setData(eventModel.dataTypeId, data);
                    // After a value the id is -1, so a second RAB without a new RAA is stored
                    // under -1 in data and is not passed to the editor.
                    if (eventModel.resultsEditor != null && eventModel.dataTypeId != -1) {
                        eventModel.resultsEditor.setValue(eventModel.dataTypeId, data);
                    }
                    eventModel.dataTypeId = -1;
                    break;

                case HOME_DECLARED_FIRST_INNING:
                    eventModel.setHomeResult(EventResultType.CRICKET_DECLARED_FIRST_INNING, data);
                    break;
                case HOME_DECLARED_SECOND_INNING:
                    eventModel.setHomeResult(EventResultType.CRICKET_DECLARED_SECOND_INNING, data);
                    break;
                case AWAY_DECLARED_FIRST_INNING:
                    eventModel.setAwayResult(EventResultType.CRICKET_DECLARED_FIRST_INNING, data);
                    break;
                case AWAY_DECLARED_SECOND_INNING:
                    eventModel.setAwayResult(EventResultType.CRICKET_DECLARED_SECOND_INNING, data);
                    break;
                case CRICKET_TYPE:
                    eventModel.cricketType = CricketTypeImpl.getById(NumberUtils.parseIntSafe(data));
                    break;

                case SCORE_CHANCE_HOME:
                    // The feed gives seconds and the model stores milliseconds, so "1500" becomes
                    // 1,500,000.
                    final long timestamp = NumberUtils.parseLongSafe(data, 0) * 1000;
                    eventModel.homeGoalChanceModel.setGoalChanceTimestampWithMillis(timestamp);
                    break;
                case SCORE_CHANCE_AWAY:
                    eventModel.awayGoalChanceModel.setGoalChanceTimestampWithMillis(NumberUtils.parseLongSafe(data, 0) * 1000);
                    break;

                default:
                    // Reached only by an enum key that has no case above. Idents missing from the
                    // enum never get here, because they go to the bookmaker parser.
                    Kocka.logToCrashlytics(Level.WARNING,
                            logManager -> logManager.log("Unparsed key: [" + index + "] and value: [" + data + "]")
                    );
                    break;
            }
            if (wasRefreshCall) {
                highlightManager.onAfterKeyParsed(key, eventModel, beforeHighlight);
            }
        } else {
            // Not in keys, needs to fit into bookmaker params
            bookmakerParser.parse(index, data, eventModel);
        }
    }

    /**
     * The first rank, when the stored rank is null, is stored silently. Only a later change, such
     * as "3" to "2", queues the event for a provider rebuild and highlights the rank.
     */
    private static void parseRank(String data, EventModel eventModel,
                                  EventsToRebuildProvidersContainer eventsToRebuildProvidersContainer) {
        if (eventModel.eventParticipantRank != null && !eventModel.eventParticipantRank.equals(data)) {
            eventModel.eventParticipantRank = data;
            eventsToRebuildProvidersContainer.add(eventModel.id);
            eventModel.highlighter.highlight(Highlighter.Type.PLAYER_RANK, 30000);
        }
        eventModel.eventParticipantRank = data;
    }

    private static void parseRaceSortKey(String data, EventModel eventModel,
                                         EventsToRebuildProvidersContainer eventsToRebuildProvidersContainer) {
        int newRaceSortKey = NumberUtils.parseIntSafe(data);
        // Compares against the published raceResults, not the results being built. A new sort with
        // no published results, or a changed sort, queues a provider rebuild.
        if (eventModel.raceResults == null || eventModel.raceResults.getSort() != newRaceSortKey) {
            eventsToRebuildProvidersContainer.add(eventModel.id);
        }
        makeRaceResults(eventModel).setSort(newRaceSortKey);
    }

    private static void setMainBookmaker(EventModel eventModel) {
        // A configured id of 0 leaves the odds fields untouched. Otherwise the betting type comes
        // from the league's dependency.
        final int bookmakerId = Config.getInt(Keys.BOOKMAKER_ID);
        if (bookmakerId != 0) {
            final Dependency dependency = Dependency.getForConfig(DependencyConfig.forLeague(eventModel.league));
            eventModel.oddsBettingType = dependency.getBettingType();
            eventModel.oddsBookmakerId = bookmakerId;
        }
    }

    /**
     * Lazily creates the per-model race results, so the first race key of a row allocates them and
     * later keys reuse the same object.
     */
    private static RaceResultsImpl makeRaceResults(EventModel eventModel) {
        if (eventModel.parsedRaceResults == null) {
            eventModel.parsedRaceResults = new RaceResultsImpl();
        }
        return eventModel.parsedRaceResults;
    }

    /**
     * Maps feed idents to keys. Each ident must stay unique for getByIdent to give one key, and
     * the boolean flag is what fillIndexWithNameData reports.
     */
    public enum ParsedKeys implements IdentAble<String> {
        STAGE_TYPE("AB"), MERGE_STAGE_TYPE("CR"),
        STAGE("AC"),
        START_TIME("AD"), END_TIME("AP"),
        STAGE_START_TIME("AO"),
        SORT("CX", true),
        HOME_NAME("AE", true), AWAY_NAME("AF", true),
        HOME_EVENT_PARTICIPANT_ID("JA"), AWAY_EVENT_PARTICIPANT_ID("JB"),
        LIVE_MARK("AI"),
        HOME_IMAGE_NAME("OA"), AWAY_IMAGE_NAME("OB"),
        HOME_PARTICIPANT_TYPE("HPT"), AWAY_PARTICIPANT_TYPE("APT"),
        HOME_RED_CARDS("AJ"), AWAY_RED_CARDS("AK"),
        WINNER("AS"), ODDS_WINNER("AZ"), ODDS_WINNER_OUTCOMES("CS"),
        GAME_TIME("BX"),
        SERVICE("WC"),
        PLAYING_ON_SETS("WL"),
        HAS_LIVE_CENTRE("AW"),
        HOME_SCORE_CURRENT("AG"), AWAY_SCORE_CURRENT("AH"),
        HOME_SCORE_FULL("AT"), AWAY_SCORE_FULL("AU"),
        HOME_SCORE_PART_1("BA"),AWAY_SCORE_PART_1("BB"),
        HOME_SCORE_PART_2("BC"),AWAY_SCORE_PART_2("BD"),
        HOME_SCORE_PART_3("BE"),AWAY_SCORE_PART_3("BF"),
        HOME_SCORE_PART_4("BG"),AWAY_SCORE_PART_4("BH"),
        HOME_SCORE_PART_5("BI"),AWAY_SCORE_PART_5("BJ"),
        HOME_SCORE_PART_6("BK"),AWAY_SCORE_PART_6("BL"),
        HOME_SCORE_PART_7("BM"),AWAY_SCORE_PART_7("BN"),
        HOME_SCORE_PART_8("BO"),AWAY_SCORE_PART_8("BP"),
        HOME_SCORE_PART_9("BQ"),AWAY_SCORE_PART_9("BR"),
        HOME_SCORE_PART_X("BS"),AWAY_SCORE_PART_X("BT"),
        HOME_SCORE_PART_PESAPALLO_SECOND_HALF("BU"), AWAY_SCORE_PART_PESAPALLO_SECOND_HALF("BV"),
        HOME_SCORE_PART_PESAPALLO_PENALTIES("FA"), AWAY_SCORE_PART_PESAPALLO_PENALTIES("FB"),


        HOME_SCORE_PART_1_TIEBREAK("DA"),AWAY_SCORE_PART_1_TIEBREAK("DB"),
        HOME_SCORE_PART_2_TIEBREAK("DC"),AWAY_SCORE_PART_2_TIEBREAK("DD"),
        HOME_SCORE_PART_3_TIEBREAK("DE"),AWAY_SCORE_PART_3_TIEBREAK("DF"),
        HOME_SCORE_PART_4_TIEBREAK("DG"),AWAY_SCORE_PART_4_TIEBREAK("DH"),
        HOME_SCORE_PART_5_TIEBREAK("DI"),AWAY_SCORE_PART_5_TIEBREAK("DJ"),
        HOME_SCORE_PART_GAME("WA"),AWAY_SCORE_PART_GAME("WB"),

        HOME_HITS("WF"), AWAY_HITS("WG"),
        HOME_ERRORS("WH"), AWAY_ERRORS("WI"),

        HOME_SCORE_PART_1_OVERS_OUTS_WICKETS("DO"), AWAY_SCORE_PART_1_OVERS_OUTS_WICKETS("DP"),
        HOME_SCORE_PART_2_OVERS_OUTS_WICKETS("DK"), AWAY_SCORE_PART_2_OVERS_OUTS_WICKETS("DL"),
        HOME_SCORE_PART_3_OVERS_OUTS_WICKETS("DM"), AWAY_SCORE_PART_3_OVERS_OUTS_WICKETS("DN"),
        HOME_SCORE_PART_4_OVERS_OUTS_WICKETS("DQ"), AWAY_SCORE_PART_4_OVERS_OUTS_WICKETS("DR"),

        NATIONAL_EVENT("GN"),

        GOLF_HOME_FINAL_SCORE("GR"), GOLF_AWAY_FINAL_SCORE("GS"),

        FINAL_SCORE("DX"),
        LIVE_IN_OFFER("AN"),

        DRAW_PARTICIPANT_WINNER_HOME("BY"), DRAW_PARTICIPANT_WINNER_AWAY("BZ"),

        CRICKET_SENTENCE("AQ"), CRICKET_LIVE_SENTENCE("LS"),
        BASEBALL_SHORTNAME_HOME("WM", true), BASEBALL_SHORTNAME_AWAY("WN", true),
        EVENT_PARTICIPANT_RANK("WS"), EVENT_PARTICIPANT_HOLE_INFO("GH"),
        EVENT_PARTICIPANT_COUNTRY("CY"),
        EVENT_PARTICIPANT_RANK_TIED("WW"), EVENT_PARTICIPANT_PAR_DIFF("PF"),
        EVENT_PARTICIPANT_STATUS("WT"),

        HOME_PARTICIPANT_IDS("PX"), AWAY_PARTICIPANT_IDS("PY"),
        SHOW_IN_MY_TEAMS("ES"),
        SOURCE_TYPE("BW"),
        EVENT_PARTICIPANT_ON_COURSE("WZ"),
        EVENT_ROUND_NAME("ER", true),
        EVENT_PARTICIPANT_TEAM_NAME("NA", true),

        RACE_JERSEY("WY"), RACE_TEAM_NAME_SHORT("NB", true),
        RACE_RESULTS_TIME("ND"), RACE_RESULTS_GAP("NG"), RACE_RESULTS_LAP_GAP("NH"), RACE_SORT("NI"),
        RACE_RESULTS_DISTANCE("NJ"), RACE_RESULTS_LAP_DISTANCE("NJL"),
        AGE("NN"), WEIGHT("NL"), FINISH_DISTANCE("NK"),

        STATS_DATA_TYPE_ID("RAA"), STATS_DATA_VALUE("RAB"),
        EVENT_PARTICIPANT_STATS_DATA_START("RAC"), EVENT_PARTICIPANT_STATS_DATA_END("RAD"),

        MMA_HOME_FINAL_RESULT("IA"), MMA_AWAY_FINAL_RESULT("IB"),
        MMA_HOME_FINISHED_IN_ROUND("IC"), MMA_AWAY_FINISHED_IN_ROUND("ID"),

        EVENT_PARTICIPANT_ON_COURSE_EVENT_STAGE("OAA"), EVENT_PARTICIPANT_ON_COURSE_VAlUE("OAB"),

        HOME_DECLARED_FIRST_INNING("FC"), HOME_DECLARED_SECOND_INNING("FD"),
        AWAY_DECLARED_FIRST_INNING("FE"), AWAY_DECLARED_SECOND_INNING("FF"),

        CRICKET_TYPE("WX"),
        SCORE_CHANCE_HOME("SCA"),
        SCORE_CHANCE_AWAY("SCB");

        /**
         * Enum static fields are initialised after the constants, so values() already holds every
         * key when the lookup table is built.
         */
        private static ParsedKeyByIdent<String, ParsedKeys> keysByIdent =
                new ParsedKeyByIdent<String, ParsedKeys>(values());
        private final String ident;
        private final boolean fillWithNameData;

        ParsedKeys(String ident) {
            this(ident, false);
        }

        ParsedKeys(String ident, boolean fillWithNameData) {
            this.ident = ident;
            this.fillWithNameData = fillWithNameData;
        }

        /**
         * Returns null for an unknown ident. Every caller in this class checks for that null.
         */
        public static ParsedKeys getByIdent(String ident) {
            return keysByIdent.getKey(ident);
        }

        @Override
        public String getIdent() {
            return ident;
        }
    }

    /**
     * Collects event ids during parsing so that list providers can be rebuilt once afterwards
     * instead of after each key. The HashSet makes repeated adds of one id count once.
     */
    public static class EventsToRebuildProvidersContainer {

        private final Set<String> eventIds = new HashSet<String>();

        public void clear() {
            eventIds.clear();
        }

        public void add(String eventId) {
            eventIds.add(eventId);
        }

        /**
         * An empty set makes no call. After a rebuild the set is cleared, so the same ids are not
         * rebuilt again on the next flush.
         */
        public void rebuildProviders() {
            if (!eventIds.isEmpty()) {
                EventListEntity.restoreListProvidersWithEvents(eventIds);
                eventIds.clear();
            }
        }
    }
}
