/*
 * Holds the state of one sports event for list and detail screens: identity, league, stage,
 * participants, per-side results, odds, cricket and race data, and the detail tabs. Results live
 * in two EnumMaps that are written through setResult, which formats each value with the sport's
 * layout helper. getResult derives the games-in-last-set value on demand and caches it in the map.
 * The detail tab set and its sorted, cached view share one lock, so replacing the set also clears
 * the cache. Sub-models such as summary, odds, statistics, match history and h2h are created on
 * first access. Getters for missing lineup, fall-of-wickets and ball-by-ball providers return
 * empty fallbacks instead of null.
 */
package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.Highlighter;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventEntity.DetailTabs;
import eu.ralravik.RalraVik_cz.data.event.EventModelH2HDataRow;
import eu.ralravik.RalraVik_cz.data.event.RaceResults;
import eu.ralravik.RalraVik_cz.data.event.RaceResultsImpl;
import eu.ralravik.RalraVik_cz.data.event.h2h.DataModel;
import eu.ralravik.RalraVik_cz.data.event.lineup.EventLineupProviderFactory;
import eu.ralravik.RalraVik_cz.data.event.summary.EventSummaryModel;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.sportList.dependency.DependencyResolver;
import eu.ralravik.RalraVik_cz.view.event.detail.stats.StatsDataProvider;
import eu.ralravik.RalraVik_cz.view.event.detail.table.MenuTabsViewDataProvider;
import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;
import eu.ralravik.RalraVik_cz.view.eventStage.goalChance.GoalChanceModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment.TabListableInterface;
import eu.ralravik.javalib.data.event.Odds.Change;
import eu.ralravik.javalib.data.event.Odds.Type;
import eu.ralravik.javalib.data.event.Odds.Types;
import eu.ralravik.javalib.data.event.highlights.EventHighlightsProvider;
import eu.ralravik.javalib.data.event.lineup.list.EventLineupProvider;
import eu.ralravik.javalib.data.event.lineup.scratch.list.EventScratchProvider;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.sharedlib.data.participant.ParticipantType;
import eu.ralravik.sharedlib.data.statsResults.ResultsEditor;
import eu.ralravik.sharedlib.data.statsResults.StatsResultsManager;
import eu.ralravik.sharedlib.data.statsResults.StatsResultsManagerImpl;
import eu.ralravik.sharedlib.event.detail.view.EventTabProvider;
import eu.ralravik.sharedlib.event.detail.view.EventTabProviderFactory;
import eu.ralravik.sharedlib.event.detail.view.MenuBuilder;
import eu.ralravik.sharedlib.scoreFormatter.cricket.CricketType;
import eu.ralravik.sharedlib.scoreFormatter.cricket.model.InningPart;
import eu.ralravik.sharedlib.scoreFormatter.cricket.result.CricketScore;
import eu.ralravik.sharedlib.scoreFormatter.result.EventScore;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"ConstantConditions", "MismatchedReadAndWriteOfArray"})
public class EventModel {
    private static final int INVALID_DAY = Integer.MAX_VALUE;
    public String id;
    public EventEntity entity;
    public LeagueEntity league;
    public int sportId;
    public int advancingParticipant = -1;
    public String age;
    public boolean fromMyTeamsFeed;
    public Boolean showInMyTeams = false;
    public String raceTeamNameShort;
    public String finishDistance;
    public String raceCurrentDistance;
    public String finalScore;
    public String weight;
    public String bestOfFrames;
    public String baseballShortNameHome;
    public String baseballShortNameAway;
    // Participants codes
    public static int PARTICIPANT_HOME = 1;
    public static int PARTICIPANT_AWAY = 2;
    // End participants codes
    // Winners codes
    public static int WINNER_HOME = 1;
    public static int WINNER_AWAY = 2;
    // End Winners codes
    public int stageType;
    public int mergeStageType;
    public int stage;
    public String eventRoundName;
    public int startTime;
    public int endTime;
    // EnumMap iterates in enum declaration order, which getResult relies on when it scans set
    // scores to derive GAMES_IN_LAST_SET.
    protected EnumMap<EventResultType, String> homeResults = new EnumMap<>(EventResultType.class);
    protected EnumMap<EventResultType, String> awayResults = new EnumMap<>(EventResultType.class);
    public String homeRanking;
    public String awayRanking;
    public int homeRedCards;
    public int awayRedCards;
    public String homeRunRate;
    public String awayRunRate;
    public String hashTag;
    public boolean hasLiveCentre;
    public String sort;
    public String eventInfo;
    public String extraInfo;
    /**
     * live means the event is live transmitted
     */
    public boolean liveMark;
    /**
     * liveInOffer means that the live betting markets are open - event in OFFER state
     */
    public boolean liveInOffer;
    public boolean playingOnSet;
    public long finishedTime;
    public int stageStartTime;
    public String homeEventParticipantId;
    public String awayEventParticipantId;
    public String[] homeParticipantIds;
    public String[] awayParticipantIds;
    public String[] eventParticipantRanking;
    public String eventParticipantRank;
    public boolean eventParticipantRankTied;
    public String eventParticipantTeamName;
    public int eventParticipantHoleInfoType;
    public String eventParticipantHoleInfo;
    public int eventParticipantParDiff;
    public int eventParticipantStatus;
    public String[] eventParticipantCountry;
    public int[] eventParticipantCountryId;
    public int mmaFinishedInRound;
    public boolean isNationalEvent;
    //for tennis
    public int service;
    //for tennis
    public int gameTime;

    public DataType data;
    public int oddsWinner;
    public boolean oddsWinnerFilled;
    public ParticipantType oddsWinnerType;
    public Type oddsBettingType = Types.UNKNOWN;
    public ParticipantType winner = null;
    public CricketType cricketType;
    public String cricketLiveSentence;
    public String cricketSentence;
    public String detailCricketSentence;
    public String cricketSentenceRaw;
    public InningPart inningPart;
    public CricketSentenceProvider cricketSentenceProvider;
    public CricketScore cricketScore;
    public EventScore eventScore;
    public RaceResults raceResults;
    public RaceResultsImpl parsedRaceResults;
    public String homeName;

    public String awayName;
    public String homeNameRaw;
    public String awayNameRaw;
    // Left at -1 when the feed gives no value; hasOnlyFinalResult then falls back to the league's
    // source type.
    public int sourceType = -1;
    public String parsedData;
    public boolean wasParsedWithOddsEnabled;
    // Starts at -1, the same value as EVENT_PARTICIPANT_ON_COURSE_NOT_STARTED.
    public int eventParticipantOnCourse = -1;

    public Map<Integer, Integer> eventParticipantOnCourseByStage = new HashMap<>();

    /*
    EventStageType.not started
    EventStageType.live
    EventStageType.finished
     */
    public static final int EVENT_PARTICIPANT_ON_COURSE_FINISHED = 0;
    public static final int EVENT_PARTICIPANT_ON_COURSE_LIVE = 1;
    public static final int EVENT_PARTICIPANT_ON_COURSE_NOT_STARTED = -1;

    public static final int EVENT_PARTICIPANT_HOLE_INFO_START_TIME = 1; // replace other info with start time
    public static final int EVENT_PARTICIPANT_HOLE_INFO_FINISHED = 2; // Finished
    public static final int EVENT_PARTICIPANT_HOLE_INFO_HOLE_COUNT = 3; // info about holes is available

    public final EventBookmakerModel bookmakerModel = new EventBookmakerModel();
    public final EventBookmakerModel liveBookmakerModel = new EventBookmakerModel();

    // Holds participants of both sides; getParticipants filters them by type for this event id and
    // orders them by their event order.
    public final List<ParticipantModel> participants;
    public int oddsBookmakerId;
    public boolean[] oddsOutcomeAvailable;
    public Change[] oddsOutcomeChange;
    public double[] oddsOutcomeValue;
    public StandingEntity standingEntity;
    public LinkedHashSet<DetailTabs> allTabsOrderByFeed = new LinkedHashSet<>();
    public LinkedHashSet<DetailTabs> parsedAllTabsOrderByFeed = new LinkedHashSet<>();
    public Sport sport;
    public DependencyResolver sportDependencyResolver;
    // Built on the first call from the sport current at that moment and then kept, so assigning a
    // different sport afterwards does not change the resolver.
    public DependencyResolver getSportDependencyResolver(){
        if (sportDependencyResolver == null) {
            sportDependencyResolver = Dependency.getForConfig(DependencyConfig.forSport(this.sport));
        }
        return sportDependencyResolver;
    }

    /**
     * sets flag to true in the summary model
     */
    public void notifyEventDetailClose() {
        // Goes through getSummaryModel, so the summary model is created if it does not exist yet.
        getSummaryModel().setDefaultTabAfterFirstParse = true;
    }

    /**
     * @param type participant type // HOME/AWAY
     * @return list of images for every player, in event order
     */
    public List<String> getParticipantImages(ParticipantType type) {
        // Orders the images with the same insertion rule as getParticipants; the image at index k
        // belongs to the participant at index k of getParticipants(type).
        List<String> ret = new ArrayList<>();
        for (ParticipantModel p : getParticipants(type)) {
            int i = p.eventOrder(this.id);
            String image = p.getImage();
            if (ret.size() > i) {
                ret.add(i, image);
            } else {
                ret.add(image);
            }
        }
        return ret;
    }

    public boolean isLive() {
        // Maps stageType to its EventStageType through getById and compares the result; isFinished
        // and isScheduled follow the same pattern.
        return EventStageType.getById(this.stageType) == EventStageType.live;
    }

    public boolean isFinished() {
        return EventStageType.getById(this.stageType) == EventStageType.finished;
    }

    public boolean isScheduled() {
        return EventStageType.getById(this.stageType) == EventStageType.scheduled;
    }

    public boolean isStageInterupted() {
        return stage == EventStage.Interupted.getId();
    }

    public boolean isStageAbandoned() {
        return stage == EventStage.Abandoned.getId();
    }

    public boolean isStageLive() {
        return stageType == EventStage.live.getId();
    }

    public boolean isStageLiveOrInterupted() {
        return stageType == EventStageType.live.getId() || isStageInterupted();
    }

    public boolean isStageNotFinishedOrInterupted() {
        // True for any stage type except finished, and also for a finished event whose stage is
        // Interupted.
        return stageType != EventStageType.finished.getId() || isStageInterupted();
    }

    public boolean isStageAfterDay() {
        return EventStage.STAGES_AFTER_DAY.contains(stage);
    }

    public List<ParticipantModel> getParticipants(ParticipantType type) {
        return getParticipants(type, -1);
    }

    // Passing -1 as numberLimit means no limit. Otherwise the loop stops as soon as that many
    // matching participants are collected, taken in the order of the participants list.
    public List<ParticipantModel> getParticipants(ParticipantType type, int numberLimit) {
        List<ParticipantModel> ret = new ArrayList<>();
        for (ParticipantModel p : this.participants) {
            if (!p.isTypeOf(this.id, type)) {
                continue;
            }
            int i = p.eventOrder(this.id);
            // Inserts at the participant's event order when the list is already long enough,
            // otherwise appends. Example with orders 2, 0, 1 arriving in that sequence: [2], then
            // 0 is inserted at index 0 giving [0, 2], then 1 is inserted at index 1 giving [0, 1,
            // 2].
            if (ret.size() > i) {
                ret.add(i, p);
            } else {
                ret.add(p);
            }
            if (numberLimit != -1 && ret.size() == numberLimit) {
                break;
            }
        }
        return ret;
    }

    public boolean hasOnlyFinalResult() {
        // True only for scheduled events whose own sourceType is 2. If the event's sourceType is
        // still the -1 default, the league's source type must be 2 instead.
        return isScheduled() && (sourceType == 2 || league.getSourceType() == 2 && sourceType == -1);
    }

    public EnumMap<EventResultType, String> getHomeResults() {
        return homeResults;
    }

    public EnumMap<EventResultType, String> getAwayResults() {
        return awayResults;
    }

    public void setResult(EnumMap<EventResultType, String> results, EventResultType type, String value) {
        // The sport's layout helper receives the whole map along with the new value, so the stored
        // string may depend on results already set for that side.
        results.put(
                type,
                Sports.getById(sportId).getLayoutHelper().prepareResult(results, type, value)
        );
        // Any write other than GAME or GAMES_IN_LAST_SET drops the cached last-set games value, so
        // the next getResult recomputes it from the current set scores.
        if (!(type == EventResultType.GAME || type == EventResultType.GAMES_IN_LAST_SET)) {
            results.remove(EventResultType.GAMES_IN_LAST_SET);
        }
    }

    public String getResult(EnumMap<EventResultType, String> results, EventResultType type) {
        // Only GAMES_IN_LAST_SET is derived, and only when nothing is stored under it. Any other
        // type is a plain lookup.
        if (type == EventResultType.GAMES_IN_LAST_SET && results.get(EventResultType.GAMES_IN_LAST_SET) == null) {
            // Walks set-score entries in enum order and overwrites the cached value with each one.
            // The value that remains is the last set score before the first set-score entry whose
            // value is null. If there are no set scores, nothing is stored and null is returned.
            for (Map.Entry<EventResultType, String> entry : results.entrySet()) {
                if (entry.getKey().isSetScore()) {
                    if (entry.getValue() == null) {
                        break;
                    }
                    results.put(EventResultType.GAMES_IN_LAST_SET, entry.getValue());
                }
            }
        }
        // The derived value stays in the map, so later reads of GAMES_IN_LAST_SET return it until
        // setResult removes it.
        return results.get(type);
    }

    public void setHomeResult(EventResultType type, String value) {
        setResult(homeResults, type, value);
    }

    public String getHomeResult(EventResultType type) {
        return getResult(homeResults, type);
    }

    public void setAwayResult(EventResultType type, String value) {
        setResult(awayResults, type, value);
    }

    public String getAwayResult(EventResultType type) {
        return getResult(awayResults, type);
    }

    // Replaced as a whole by setDetailTabs, which also clears sortedDetailTabs under the lock.
    private HashSet<DetailTabs> detailTabs;

    // Cache behind getSortedDetailTabs; null means it must be rebuilt on the next call.
    private LinkedHashSet<DetailTabs> sortedDetailTabs;

    public HashSet<DetailTabs> parsedDetailTabs;
    public Highlighter highlighter = new Highlighter();
    // Created lazily with a back reference to this event; like the other lazy getters it takes no
    // lock.
    public EventSummaryModel getSummaryModel() {
        if (summaryModel == null) {
            summaryModel = new EventSummaryModel(this);
        }
        return summaryModel;
    }

    private EventSummaryModel summaryModel;
    public Set<Jersey> jerseys;
    public EventLiveCommentsModel liveCommentsModel;

    public EventPlayerStatisticsModel getPlayerStatisticsModel() {
        if (playerStatisticsModel == null) {
            playerStatisticsModel = new EventPlayerStatisticsModel();
        }
        return playerStatisticsModel;
    }

    public EventLiveCommentsModel getLiveCommentsModel() {
        if (liveCommentsModel == null) {
            liveCommentsModel = new EventLiveCommentsModel();
        }
        return liveCommentsModel;
    }

    // Guards the pairing of detailTabs and sortedDetailTabs: replacing one and rebuilding or
    // reading the other happen inside synchronized blocks on this object.
    private final Object lock = new Object();

    public void setDetailTabs(HashSet<DetailTabs> detailTabs) {
        // Adds the five base tabs to the caller's own set before filtering, so the set passed in
        // is changed as a side effect.
        detailTabs.add(DetailTabs.COMMON);
        detailTabs.add(DetailTabs.SUMMARY);
        detailTabs.add(DetailTabs.PREMATCH_ODDS);
        detailTabs.add(DetailTabs.BROADCASTING);
        detailTabs.add(DetailTabs.STAGE_INFO);
        // The tab set is replaced and the cache reset together under the lock, so the cache is
        // never rebuilt from the old tabs.
        synchronized (lock) {
            this.detailTabs = DetailTabs.filterBySport(detailTabs, this.sport);
            sortedDetailTabs = null;
        }
    }

    public HashSet<DetailTabs> getDetailTabs() {
        return detailTabs;
    }

    // Returns summary first, then every tab from allTabsOrderByFeed that is in detailTabs, is not
    // a fake tab and has no parent tab, in feed order. Only setDetailTabs clears the cache, so
    // changes to allTabsOrderByFeed after the first call show up only after the next
    // setDetailTabs.
    public ArrayList<DetailTabs> getSortedDetailTabs() {
        synchronized (lock) {
            if (sortedDetailTabs == null) {
                this.sortedDetailTabs = new LinkedHashSet<>();
                // Being added first fixes SUMMARY at index 0. The LinkedHashSet keeps it from
                // appearing twice if the feed order also lists it.
                this.sortedDetailTabs.add(DetailTabs.SUMMARY);
                for (DetailTabs tab : this.allTabsOrderByFeed) {
                    if (this.detailTabs.contains(tab) && !tab.fakeTab && tab.parentTab == null) {
                        this.sortedDetailTabs.add(tab);
                    }
                }
            }
            // A new ArrayList is returned on each call, so callers can change it without touching
            // the cache.
            return new ArrayList<>(this.sortedDetailTabs);
        }
    }

    //mapovani z feed -> sign
    private HashMap<DetailFeed, String> signs;
    // Kept separate from signs and read through getTabSignUpdate; writing one map never changes
    // the other.
    private HashMap<DetailFeed, String> signsUpdate;
    private EventMatchHistoryModel matchHistoryModel;
    private EventOddsModel oddsModel;
    private EventStatisticsModel statisticsModel;
    private EventPlayerStatisticsModel playerStatisticsModel;
    private DataModel h2hModel;
    public EventModelH2HDataRow h2hRowDataModel;
    public EventHighlightsProvider<TabListableInterface> eventHighlightsProvider;
    public EventLineupProvider<TabListableInterface> eventLineupProvider;
    public EventScratchProvider<TabListableInterface> eventScratchProvider;
    public EventTabProvider<TabListableInterface, Menu> eventFowProvider;
    public EventTabProvider<TabListableInterface, Menu> eventBallByBallProvider;
    public ResultsEditor resultsEditor;
    public final StatsResultsManager statsResults = new StatsResultsManagerImpl();



    StatsDataProvider getStatisticsDataProvider() {
        return statisticsDataProvider;
    }
    public StatsDataProvider statisticsDataProvider;
    public StatsDataProvider playerStatsDataProvider;

    MenuTabsViewDataProvider getMatchHistoryViewDataProvider() {
        return matchHistoryViewDataProvider;
    }
    public MenuTabsViewDataProvider matchHistoryViewDataProvider;
    public MenuTabsViewDataProvider matchCommentsViewDataProvider;
    public MenuTabsViewDataProvider liveCommentsViewDataProvider;
    public MenuTabsViewDataProvider newsViewDataProvider;
    public int dataTypeId = -1;
    public GoalChanceModel homeGoalChanceModel;
    public GoalChanceModel awayGoalChanceModel;

    // Only id, entity and league come from the caller; sport, sportId and the rest of the event
    // fields are assigned afterwards by whoever fills the model.
    public EventModel(String id, EventEntity entity, LeagueEntity league) {
        this.id = id;
        this.entity = entity;
        this.league = league;
        this.detailTabs = new HashSet<>();
        this.parsedDetailTabs = new HashSet<>();
        signs = new HashMap<>();
        signsUpdate = new HashMap<>();

        // This runs while sport is still unset, so the sport filter works on the five base tabs
        // with no sport assigned.
        this.setDetailTabs(new HashSet<DetailTabs>()); //now summary and fakeTabs go there
        participants = new ArrayList<>();
        data = new DataType();
        homeGoalChanceModel = new GoalChanceModel();
        awayGoalChanceModel = new GoalChanceModel();
    }

    public EventOddsModel getOddsModel() {
        if (this.oddsModel == null) {
            // Created on first use. No lock is taken here, unlike the detail tab methods.
            oddsModel = new EventOddsModel();
        }
        return oddsModel;
    }

    public EventStatisticsModel getStatisticsModel() {
        if (this.statisticsModel == null) {
            statisticsModel = new EventStatisticsModel();
        }
        return statisticsModel;
    }

    public EventMatchHistoryModel getMatchHistoryModel() {
        if (this.matchHistoryModel == null) {
            matchHistoryModel = new EventMatchHistoryModel(this);
        }
        return matchHistoryModel;
    }

    public DataModel getH2hModel() {
        if (h2hModel == null) {
            h2hModel = new DataModel(this);
        }
        return h2hModel;
    }

    public boolean hasFinalResult() {
        // Requires a sport to be set, a duel league, and a stored GOLF_FINAL result for both
        // sides; GOLF_FINAL is a plain lookup in getResult, so nothing is derived or cached here.
        return sport != null && league.isDuel() && getHomeResult(EventResultType.GOLF_FINAL) != null && getAwayResult(EventResultType.GOLF_FINAL) != null;
    }

    public String getResult(Common.EventParticipantType p, EventResultType type) {
        // Any value other than HOME, including null, reads the away results.
        return p == Common.EventParticipantType.HOME ? getHomeResult(type) : getAwayResult(type);
    }

    public String getNoDuelId() {
        return league.getNoDuelEventId();
    }

    public boolean isDuel() {
        return league.isDuel();
    }

    public boolean showLiveBetting() {
        // Needs the config flag, open live markets (liveInOffer) and a live stage type all at
        // once; showLiveBettingButton adds two more config flags on top of these.
        return Config.getBool(Keys.DETAIL_ODDS_LIVE_ENABLE) && liveInOffer && isLive();
    }

    public boolean showLiveBettingButton() {
        return Config.getBool(Keys.DETAIL_ODDS_LIVE_BET_BUTTON_ENABLE) && liveInOffer && isLive() && Config.getBool(Keys.DETAIL_ODDS_AFFILIATE_ENABLE);
    }

    // One sign per feed; a later call for the same feed replaces the earlier sign.
    public void setTabSign(DetailFeed feed, String sign) {
        signs.put(feed, sign);
    }

    public void setTabSignUpdate(DetailFeed feed, String sign) {
        signsUpdate.put(feed, sign);
    }

    public String getTabSign(DetailFeed feed) {
        return signs.get(feed);
    }

    String getTabSignUpdate(DetailFeed feed) {
        return signsUpdate.get(feed);
    }

    EventLineupProvider<TabListableInterface> getLineupProvider() {
        // When no provider is set, a new empty provider is made on each call and not stored, so
        // repeated calls return different instances.
        return eventLineupProvider != null ? eventLineupProvider
                : EventLineupProviderFactory.makeEmpty();
    }

    EventTabProvider<TabListableInterface, Menu> getFowProvider() {
        // The fallback is built fresh on every call from a factory with a null first argument and
        // a MenuBuilder that always produces a new empty menu; getBallByBallProvider builds its
        // fallback the same way.
        return eventFowProvider != null
                ? eventFowProvider
                : new EventTabProviderFactory<TabListableInterface, Menu>(
                        null,
                        new MenuBuilder<>(list -> MenuFactory.make())
                ).makeEmpty();
    }

    EventTabProvider<TabListableInterface, Menu> getBallByBallProvider() {
        return eventBallByBallProvider != null
                ? eventBallByBallProvider
                : new EventTabProviderFactory<TabListableInterface, Menu>(
                        null,
                        new MenuBuilder<>(list -> MenuFactory.make())
                ).makeEmpty();
    }

    StatsDataProvider getPlayerStatsDataProvider() {
        return playerStatsDataProvider;
    }

    MenuTabsViewDataProvider getMatchCommentsViewDataProvider() {
        return matchCommentsViewDataProvider;
    }

    MenuTabsViewDataProvider getLiveCommentsViewDataProvider() {
        return liveCommentsViewDataProvider;
    }

    MenuTabsViewDataProvider getNewsViewDataProvider() {
        return newsViewDataProvider;
    }

    @Override
    public String toString() {
        // Includes only the sport and the two raw participant names.
        return "EventModel{" +
                "sport=" + sport +
                ", awayNameRaw='" + awayNameRaw + '\'' +
                ", homeNameRaw='" + homeNameRaw + '\'' +
                '}';
    }

}
