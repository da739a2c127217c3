/*
 * Shows one sport's events in a fragment. The arguments, or saved state for day and tab, pick the
 * sport, day offset, tab and optional tournament stage. Between onStart and onStop a FeedUpdater
 * downloads the current feed, and each result replaces eventList. rebuild then feeds a
 * tab-specific DataProviderBuilder with settings from makeSettings, and puts the new provider into
 * one EventListAdapter or shows the empty screen. Day changes restart the updater, and tab changes
 * restart it only when they switch between the day feed and the My Teams feed; My Games changes
 * and restored events only rebuild.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.TabsFactoryImpl;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.data.event.list.DataProviderRowManager;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProvider;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettings;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettingsImpl;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.DataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.EventsSorter;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.LeaguesDataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.MyTeamsTeamsDataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.event.sort.SortByTypes;
import eu.ralravik.RalraVik_cz.net.updater.FeedUpdater;
import eu.ralravik.RalraVik_cz.parser.EventListParser;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolverFactory;
import eu.ralravik.RalraVik_cz.view.TabsHelper;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenBuilder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenHolder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenHolderFiller;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManager;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManagerImpl;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.event.list.feed.EventListFeeds;
import eu.ralravik.javalib.utils.filter.CollectionFilter;
import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeZoneProviderImpl;
import eu.ralravik.sharedlib.config.ConfigResolver;

import java.util.Locale;
import java.util.Set;

/**
 * The events of a sport: the main tabs (all matches, live, My Games, My Teams, standings) over a
 * list of the day's events under their league headers. The day moves within the calendar range
 * (Keys.CALENDAR_RANGE) by the arrows above the list or from the empty screen. The day's events
 * come from the feed "f_SPORT_DAY" (DAY: offset from today), My Teams from "my_teams"; both are
 * downloaded again every update interval while the list is shown. With a tournament stage the
 * list shows only that stage's events of today.
 */
public class EventListFragment extends LsFragment implements EventListEntity.RestoreListener {
    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    private static final String ARG_DAY = "ARG_DAY";
    private static final String ARG_TAB = "ARG_TAB";
    private static final String ARG_TOURNAMENT_STAGE_ID = "ARG_TOURNAMENT_STAGE_ID";
    /**
     * Formatted with the sport id and the day offset, e.g. sport 1 and day -1 give "f_1_-1".
     */
    private static final String DAY_FEED = "f_%d_%d";
    /**
     * The comma-joined participant ids are appended, e.g. ids a and b give "my_teams?ids=a,b".
     */
    private static final String MY_TEAMS_FEED = "my_teams?ids=";

    private final DataProviderRowManager dataProviderRowManager = new DataProviderRowManager();
    private final EventsSorter eventsSorter = new EventsSorter();
    /**
     * Kept in a field so that onStop removes the very Runnable that onStart added; a new method
     * reference would be a different object.
     */
    private final Runnable onMyGamesChange = this::rebuild;
    private Sport sport;
    /**
     * Offset in days from today: 0 is today and -1 is yesterday.
     */
    private int day;
    private TabTypes tab;
    private String tournamentStageId;
    private TabHost tabHost;
    private TabsHelper tabsHelper;
    private ListView listView;
    private EventListAdapter adapter;
    private View emptyScreenView;
    private TextView dayTitle;
    private View dayNavigation;
    private FeedUpdater<EventListEntity> updater;
    /**
     * Which feed the running updater fetches, so that changeTab can tell whether a new tab needs
     * another feed.
     */
    private boolean myTeamsFeed;
    /**
     * Null until the first load after a start or restart; rebuild does nothing while it is null.
     */
    private EventListEntity eventList;
    /**
     * The provider from the last rebuild, which onRestore checks for restored events.
     */
    private EventListDataProvider dataProvider;

    public static Bundle makeArguments(int sportId, int day, TabTypes tab) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_SPORT_ID, sportId);
        arguments.putInt(ARG_DAY, day);
        arguments.putSerializable(ARG_TAB, tab);
        return arguments;
    }

    public static String makeTag(int sportId) {
        // One tag per sport, whatever the day or tab.
        return "EVENT_LIST_" + sportId;
    }

    public static Bundle makeArgumentsForStageEvents(int sportId, TabTypes tab, String tournamentStageId) {
        // Day 0, because a stage list shows today's events.
        Bundle arguments = makeArguments(sportId, 0, tab);
        arguments.putString(ARG_TOURNAMENT_STAGE_ID, tournamentStageId);
        return arguments;
    }

    public static String makeTagForStageEvents(TabTypes tab, int sportId, String tournamentStageId) {
        // The tag includes the tab, sport and stage, so stage lists on different tabs get
        // different tags.
        return "EVENT_LIST_" + tab + "_" + sportId + "_" + tournamentStageId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sport and stage always come from the arguments. Day and tab come from saved state when
        // it exists.
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        sport = Sports.getById(arguments.getInt(ARG_SPORT_ID));
        day = arguments.getInt(ARG_DAY);
        tab = (TabTypes) arguments.getSerializable(ARG_TAB);
        tournamentStageId = arguments.getString(ARG_TOURNAMENT_STAGE_ID);
        if (savedInstanceState != null) {
            // getInt falls back to the argument day when the saved state has no day.
            day = savedInstanceState.getInt(ARG_DAY, day);
            tab = (TabTypes) savedInstanceState.getSerializable(ARG_TAB);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_list, container, false);
        tabHost = (TabHost) view.findViewById(android.R.id.tabhost);
        listView = (ListView) view.findViewById(R.id.event_list);
        emptyScreenView = view.findViewById(R.id.empty_screen_layout);
        dayNavigation = view.findViewById(R.id.day_navigation);
        dayTitle = (TextView) view.findViewById(R.id.day_title);
        // A new view brings a new ListView, so the old adapter is dropped; rebuild then makes a
        // new adapter and attaches it.
        adapter = null;
        // The arrows ask for day ±1, and changeDay ignores days outside the calendar range.
        view.findViewById(R.id.day_previous).setOnClickListener(v -> changeDay(day - 1));
        view.findViewById(R.id.day_next).setOnClickListener(v -> changeDay(day + 1));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                // Only event rows open a detail page. Taps on headers and other rows do nothing.
                if (item instanceof EventEntity) {
                    EventEntity event = (EventEntity) item;
                    ((LsFragmentActivity) getActivity()).getNavigation().getNavigator()
                            .showDetailPage(event.getId(), event.getSportId());
                }
            }
        });
        return view;
    }

    /**
     * The tabs are made once the view is in the activity: their content is the activity's
     * tabcontent view.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // TabHost.setup must run before tabs are added or selected when the host is found with
        // findViewById.
        tabHost.setup();
        tabsHelper = new TabsHelper(new TabsFactoryImpl((FragmentActivity) getActivity(), tabHost));
        // The saved tab is selected before the listener is attached, so restoring it does not call
        // changeTab.
        tabHost.setCurrentTabByTag(tab.getTabString());
        tabHost.setOnTabChangedListener(tag -> {
            // The tag is matched against every TabTypes value; a tag that matches none is ignored.
            for (TabTypes type : TabTypes.values()) {
                if (type.getTabString().equals(tag)) {
                    changeTab(type);
                }
            }
        });
        updateDayTitle();
        // If the fragment kept eventList while its view was rebuilt, this call fills the new
        // ListView at once; otherwise it only updates the tab counts.
        rebuild();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners and the updater are active only while the fragment is started, and onStop
        // removes them in reverse order.
        EventListEntity.addRestoreListener(this);
        MyGames.getInstance().addChangeListener(onMyGamesChange);
        startUpdater();
    }

    @Override
    public void onStop() {
        stopUpdater();
        MyGames.getInstance().removeChangeListener(onMyGamesChange);
        EventListEntity.removeRestoreListener(this);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, so a recreated fragment returns to the same day and tab.
        outState.putInt(ARG_DAY, day);
        outState.putSerializable(ARG_TAB, tab);
    }

    @Override
    protected void onSetActionBar() {
        getActivity().setTitle(sport.getMenuName());
    }

    /**
     * The title is the sport's while the list is shown; the next screen sets its own.
     */
    @Override
    protected void cleanActionBar() {
    }

    /**
     * Days beyond the calendar range are not offered.
     */
    private void changeDay(int newDay) {
        int range = Config.getInt(Keys.CALENDAR_RANGE);
        // With a range of 7, days -7 to 7 are accepted and 8 is ignored. The same day is also
        // ignored, so its feed is not restarted.
        if (newDay == day || newDay < -range || newDay > range) {
            return;
        }
        day = newDay;
        updateDayTitle();
        restartUpdater();
    }

    private void changeTab(TabTypes newTab) {
        // Selecting the current tab again does nothing.
        if (newTab == tab) {
            return;
        }
        tab = newTab;
        updateDayTitle();
        // Live to My Games keeps the day feed and only rebuilds with another filter. Moving to or
        // from My Teams needs the other feed, so the updater restarts.
        if (myTeamsFeed != (tab == TabTypes.MYTEAMS)) {
            restartUpdater();
        } else {
            rebuild();
        }
    }

    @Override
    public void onRestore(Set<String> eventIds) {
        // Nothing is shown before the first load, so there is nothing to refresh.
        if (dataProvider == null) {
            return;
        }
        for (String eventId : eventIds) {
            // Rebuilds at most once when any restored id is in the current list. Ids not shown, or
            // an empty set, change nothing.
            if (dataProvider.containsEvent(eventId)) {
                rebuild();
                return;
            }
        }
    }

    private void updateDayTitle() {
        // The day arrows are shown only on day-based tabs without a tournament stage.
        boolean dayTab = tab != TabTypes.MYGAMES && tab != TabTypes.MYTEAMS && tournamentStageId == null;
        dayNavigation.setVisibility(dayTab ? View.VISIBLE : View.GONE);
        // Now in seconds plus day × 86400: day -1 gives a time 86400 s earlier, formatted as a
        // date in the provider's time zone.
        int dayTime = (int) (ServerTime.getInstance().getCurrentTimeUTCMillis() / 1000) + day * 24 * 60 * 60;
        dayTitle.setText(TimeDateFormatter.DATE.getInTZFromSeconds(TimeZoneProviderImpl.getInstance(), dayTime));
    }

    /**
     * The rows of the feed left are cleared while the new one loads.
     */
    private void restartUpdater() {
        stopUpdater();
        // eventList must be null before startUpdater so that it shows the loading state and hides
        // the empty screen.
        eventList = null;
        dataProvider = null;
        adapter = null;
        listView.setAdapter(null);
        startUpdater();
    }

    private void startUpdater() {
        // Recorded at every start; changeTab compares it with the new tab.
        myTeamsFeed = tab == TabTypes.MYTEAMS;
        // The participant ids are read once per start, so a later My Teams change reaches the URL
        // only at the next start or restart.
        String feed = myTeamsFeed
                ? MY_TEAMS_FEED + String.join(",", MyTeams.getInstance().getParticipantIds())
                : String.format(Locale.US, DAY_FEED, sport.getId(), day);
        // The URL is DATA_URL plus the feed. The interval config is multiplied by 1000L, as a
        // long, and the parser type matches the chosen feed.
        updater = new FeedUpdater<>(Config.get(Keys.DATA_URL) + feed,
                new EventListParser(myTeamsFeed ? EventListFeeds.MY_TEAMS : EventListFeeds.DAY),
                Config.getInt(Keys.UPDATE_INTERVAL) * 1000L);
        updater.addCallbacks(new Callbacks<EventListEntity>() {
            @Override
            public void onLoadFinished(EventListEntity data) {
                hideLoading();
                showNetworkError(false);
                // Each load replaces the whole event list, then rebuild makes all rows anew.
                eventList = data;
                rebuild();
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void onNetworkError(boolean inForeground) {
                hideLoading();
                // The held eventList and its rows stay; the callback's inForeground flag is passed
                // on.
                showNetworkError(inForeground);
            }

            @Override
            public void onRefresh() {
            }
        });
        // Loading shows only when there is no data, i.e. the first start or a restart. A new start
        // with data held keeps the old rows visible while they refresh.
        if (eventList == null) {
            showLoading();
            emptyScreenView.setVisibility(View.GONE);
        }
        updater.start();
    }

    private void stopUpdater() {
        if (updater != null) {
            updater.stop();
            // Cleared so that a second stop does nothing.
            updater = null;
        }
    }

    /**
     * Makes the rows of the current tab anew, or the empty screen when there are none.
     */
    private void rebuild() {
        // The tab counts are refreshed even when there is no data yet.
        tabsHelper.setMyGamesCount(MyGames.getInstance().getCount());
        tabsHelper.setMyTeamsCount(MyTeams.getInstance().getCount());
        if (eventList == null) {
            return;
        }
        // My Teams needs the shared sport list; when it is missing, loadSportList downloads it and
        // calls rebuild again when done.
        if (tab == TabTypes.MYTEAMS && SportListEntity.getSharedInstance() == null) {
            loadSportList();
            return;
        }
        EventListDataProviderSettings settings = makeSettings();
        // Each rebuild builds a new provider from the whole eventList with the current tab's
        // settings.
        dataProvider = makeDataProviderBuilder().build(settings, eventList);
        // One adapter per view; later rebuilds only swap its provider.
        if (adapter == null) {
            adapter = new EventListAdapter(dataProvider);
            listView.setAdapter(adapter);
        } else {
            adapter.setDataProvider(dataProvider);
        }
        if (dataProvider.getCount() == 0) {
            // The empty screen uses the settings of this rebuild, so its message matches the
            // current tab.
            showEmptyScreen(settings);
        } else {
            emptyScreenView.setVisibility(View.GONE);
        }
    }

    /**
     * My Teams lists the teams by the sports feed's order of sports: without it (its download
     * failed at start) it is downloaded first.
     */
    private void loadSportList() {
        showLoading();
        SportListEntity.updateSharedInstance(new SportListEntity.SharedUpdaterCallbacks() {
            @Override
            public void onLoadFinished(SportListEntity sportListEntity) {
                remove();
                hideLoading();
                rebuild();
            }

            @Override
            public void onNetworkError(boolean inForeground) {
                remove();
                hideLoading();
                // Passes true whatever inForeground is, unlike the feed updater's own error
                // callback.
                showNetworkError(true);
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void onRefresh() {
            }
        });
    }

    private DataProviderBuilder makeDataProviderBuilder() {
        if (tab == TabTypes.MYTEAMS) {
            return new MyTeamsTeamsDataProviderBuilder(dataProviderRowManager, eventsSorter);
        }
        // The flag is true only when the sort the user selected is by time.
        return new LeaguesDataProviderBuilder(dataProviderRowManager, eventsSorter,
                SortByTypes.getSelected() == SortByTypes.TIME);
    }

    private EventListDataProviderSettings makeSettings() {
        // Sport, day, tab and empty image are common to all tabs; the switch adds what each tab
        // needs.
        EventListDataProviderSettingsImpl.Builder builder = new EventListDataProviderSettingsImpl.Builder()
                .setSport(sport)
                .setDay(day)
                .setTab(tab)
                .setEmptyImage(sport.getId());
        switch (tab) {
            case LIVE_MATCHES:
                // Removes events that are not live from the collection it is given.
                builder.setFilterType(FilterType.FILTER_LIVE)
                        .setFilter(events -> events.removeIf(event -> !event.getModel().isLive()))
                        .setEmptyTextMessage(Translate.get("TRANS_NO_LIVE_MATCHES"));
                break;
            case MYGAMES:
                builder.setFilterType(FilterType.FILTER_MY_GAMES)
                        .setFilter(events -> events.removeIf(event -> !MyGames.getInstance().isMyGame(event.getId())))
                        .setShowMyGames(true)
                        .setEmptyTextMessage(Translate.get("TRANS_MY_GAMES_EMPTY"));
                break;
            case MYTEAMS:
                // The filter keeps every event, and participants without events are listed too.
                builder.setFilterType(FilterType.FILTER_ALL)
                        .setFilter(events -> { })
                        .setShowMyTeams(true)
                        .setSportSections(true)
                        .setShowParticipantsWithoutEvents(true)
                        .setMyTeamsEmptyMessage(Translate.get("TRANS_MY_TEAMS_EMPTY"));
                break;
            case TABLES:
                // Tables sets no filter and no empty text, like the default case.
                builder.addLeagueRow(false)
                        .setFilterType(FilterType.FILTER_ALL);
                break;
            default:
                // Without an empty text, showEmptyScreen builds day-based messages.
                builder.setFilterType(FilterType.FILTER_ALL);
                break;
        }
        if (tournamentStageId != null) {
            // Set last, after the tab's own filter, so a list with a stage keeps only events whose
            // league has that stage id. Example: on Live with a stage, this filter is the one set
            // last.
            final CollectionFilter<EventEntity> stageFilter =
                    events -> events.removeIf(event -> !tournamentStageId.equals(event.getLeague().getTournamentStageId()));
            builder.setFilterType(FilterType.FILTER_TOURNAMENT_STAGE).setFilter(stageFilter);
        }
        return builder.build();
    }

    private void showEmptyScreen(EventListDataProviderSettings settings) {
        EmptyScreenBuilder emptyScreenBuilder = new EmptyScreenBuilder(ServerTime.getInstance(), ConfigResolver.getInstance(),
                new IconResourceResolverFactory())
                .setImage(settings.getEmptyImage());
        // The three cases are My Teams' own message, the tab's empty text, and day messages for
        // the plain day tabs.
        if (tab == TabTypes.MYTEAMS) {
            emptyScreenBuilder.setEmptyTextMessage(settings.getMyTeamsEmptyMessage());
        } else if (settings.getEmptyTextMessage() != null) {
            emptyScreenBuilder.setEmptyTextMessage(settings.getEmptyTextMessage());
        } else {
            // Shows a message for the day, the navigation, and the last and next event times from
            // the feed. The day arrows go through changeDay, so the range check still applies.
            emptyScreenBuilder.setMessageFor(day, sport)
                    .setNavigationVisible()
                    .setLastMessage(eventList.getLastEventTime(), sport)
                    .setNextMessage(eventList.getNextEventTime(), sport)
                    .setOnDayChangeListener(this::changeDay);
        }
        EmptyScreenManager emptyScreenManager = new EmptyScreenManagerImpl(new EmptyScreenHolder(emptyScreenView),
                emptyScreenBuilder, new EmptyScreenHolderFiller());
        emptyScreenManager.show();
    }
}
