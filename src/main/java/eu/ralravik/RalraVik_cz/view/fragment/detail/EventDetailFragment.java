/*
 * Drives an event detail screen from its detail feeds. onCreate reads the event id, the sport and
 * the start tab from the arguments. onStart begins loading the common feed and the chosen tab's
 * feed, and onStop cancels pending reloads and resets the loaders. Every answer goes into one
 * EventDetailParser, whose EventModel is the state that the headers, the tab bar, the menu bar and
 * the list adapter all read. Choosing a tab swaps the tab loader, while choosing a menu tab only
 * refills the rows from data already parsed.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.content.Loader;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventEntity.DetailTabs;
import eu.ralravik.RalraVik_cz.data.EventLiveCommentsModel;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventOddsModel;
import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.data.event.summary.BookmakerRow;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.net.updater.StandingFeedsDownloader;
import eu.ralravik.RalraVik_cz.parser.EventDetailParser;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.ConvertViewManagerResolver;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.standings.StandingsTabListable;
import eu.ralravik.RalraVik_cz.view.util.RowsAdapter;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An event's detail: the league and the event's header over the tabs the event has (of the
 * summary, odds, live comments, H2H, news, player statistics and standings tabs), the chosen tab
 * showing the rows of its detail feed. The common feed gives the header and the tabs; a tab's feed
 * is loaded when the tab is chosen (the standings tab: the standings feeds of the event's league
 * stage, once). While shown, each feed is loaded again an update interval after
 * its last answer. A feed's name is its DetailFeed part, the language id and the event id, e.g.
 * "df_su_1_xIHJ4x1a".
 */
public class EventDetailFragment extends TabFragment {
    /**
     * Bundle key of the tab to restore: the chosen tab, or the start tab if no tab was chosen yet.
     */
    private static final String STATE_TAB = "STATE_TAB";

    /**
     * Posts the delayed reloads on the main thread; onStop removes all of its callbacks, so no
     * feed is reloaded while the screen is stopped.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The shown tabs in button order: tabs.get(i) is the tab of the i-th child of tabButtons,
     * which markSelected relies on.
     */
    private final List<DetailTabs> tabs = new ArrayList<>();
    private String eventId;
    private EventDetailParser parser;
    /**
     * Tab to choose when the tabs first arrive: taken from the arguments, or from saved state
     * after recreation.
     */
    private DetailTabs startTab;
    /**
     * Null until fillTabs picks a tab; fillRows is only reached once it is set, since switching on
     * a null enum would throw.
     */
    private DetailTabs selectedTab;
    /**
     * Position in the chosen tab's menu; reset to 0 on each tab change and clamped by
     * selectedMenuTab(Menu).
     */
    private int selectedMenuTab;
    /**
     * Set by the first parsed common answer; from then on the loading view and the network error
     * are not shown again.
     */
    private boolean commonLoaded;
    private AbstractLoader<String> commonLoader;
    /**
     * Loader of the chosen tab's own feed; null while stopped, or when that tab has no feed, such
     * as standings.
     */
    private AbstractLoader<String> tabLoader;
    private ViewGroup leagueHeader;
    private ViewGroup eventHeader;
    private LinearLayout tabButtons;
    private LinearLayout menuTabButtons;
    private TabRowsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        eventId = arguments.getString(FragmentFactory.ARG_EVENT_ID);
        parser = new EventDetailParser(eventId, arguments.getInt(FragmentFactory.ARG_SPORT_ID));
        // The start tab arrives as an ordinal, so the value put into the arguments must index
        // DetailTabs in its declared order.
        startTab = DetailTabs.values()[arguments.getInt(FragmentFactory.ARG_START_TAB)];
        if (savedInstanceState != null) {
            startTab = (DetailTabs) savedInstanceState.getSerializable(STATE_TAB);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_detail, container, false);
        leagueHeader = (ViewGroup) view.findViewById(R.id.event_detail_league_header);
        eventHeader = (ViewGroup) view.findViewById(R.id.event_detail_header);
        tabButtons = (LinearLayout) view.findViewById(R.id.event_detail_tabs);
        menuTabButtons = (LinearLayout) view.findViewById(R.id.event_detail_menu_tabs);
        adapter = new TabRowsAdapter();
        ((ListView) view.findViewById(R.id.event_detail_list)).setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The loading view appears only before the first common answer; after a restart the
        // earlier header and tabs stay visible while they reload.
        if (!commonLoaded) {
            showLoading();
        }
        // Both loaders are created anew on each start, because onStop resets them. On the first
        // start selectedTab is null, so only the common feed loads until fillTabs picks a tab.
        commonLoader = startLoader(DetailFeed.COMMON);
        DetailFeed feed = feedOf(selectedTab);
        if (feed != null) {
            tabLoader = startLoader(feed);
        }
    }

    @Override
    public void onStop() {
        // Removing the posted callbacks first keeps delayed onContentChanged calls from reaching
        // the loaders that are reset next.
        handler.removeCallbacksAndMessages(null);
        commonLoader.reset();
        if (tabLoader != null) {
            tabLoader.reset();
            tabLoader = null;
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_TAB, selectedTab != null ? selectedTab : startTab);
    }

    @Override
    protected void onSetActionBar() {
        // Before the common feed is parsed homeName is null, so the title is left unchanged.
        EventModel event = parser.getEventModel();
        if (event.homeName != null) {
            getActivity().setTitle(event.homeName + " - " + event.awayName);
        }
    }

    @Override
    protected void cleanActionBar() {
    }

    /**
     * Creates, registers and starts a loader for one feed; the caller keeps it so it can be reset
     * later.
     */
    private AbstractLoader<String> startLoader(final DetailFeed feed) {
        // The URL is fixed when the loader is made, so a changed language id takes effect only
        // with the next loader, at a restart or a tab change.
        final String url = Config.get(Keys.DATA_URL) + feed.getDuelUrl() + "_" + Config.getInt(Keys.LANGUAGE_ID) + "_" + eventId;
        AbstractLoader<String> loader = new AbstractLoader<String>(getActivity()) {
            @Override
            protected String load() throws IOException {
                return download(url);
            }
        };
        // The listener keeps the feed, so onFeedLoaded knows which part of the model the answer
        // fills.
        loader.registerListener(feed.ordinal(), (l, response) -> onFeedLoaded(feed, l, response));
        loader.startLoading();
        return loader;
    }

    /**
     * A feed's answer is read on the main thread; the feed is asked for again an update interval
     * later, also after an error.
     */
    private void onFeedLoaded(DetailFeed feed, Loader<AbstractLoader.ResponseHolder<String>> loader,
                              AbstractLoader.ResponseHolder<String> response) {
        // UPDATE_INTERVAL is in seconds: 10 gives 10000 ms. Multiplying by 1000L keeps the math in
        // long, and a value of zero or less turns reloading off.
        long interval = Config.getInt(Keys.UPDATE_INTERVAL) * 1000L;
        if (interval > 0) {
            // Scheduled before the error check, so a failed load is retried after the same
            // interval; onContentChanged makes the started loader load again.
            handler.postDelayed(loader::onContentChanged, interval);
        }
        if (response.isNetworkError()) {
            // An error is shown only while nothing has loaded yet. Later errors keep the last good
            // content, and errors of tab feeds are never shown.
            if (feed == DetailFeed.COMMON && !commonLoaded) {
                hideLoading();
                showNetworkError(true);
            }
            return;
        }
        // Every successful answer is parsed whatever its feed; only the view refresh below depends
        // on which feed it was.
        parser.parse(feed, response.getData());
        if (feed == DetailFeed.COMMON) {
            // The common feed can change the tab list, so the header and the tabs are rebuilt on
            // every common answer, not just the first.
            commonLoaded = true;
            hideLoading();
            showNetworkError(false);
            fillHeader();
            fillTabs();
        } else if (feed == feedOf(selectedTab)) {
            fillRows();
        }
    }

    private void fillHeader() {
        EventModel event = parser.getEventModel();
        ConvertViewManagerResolver resolver = event.getSportDependencyResolver().convertViewManagerResolver();
        // The current child is passed as convertView, so the resolver can return it updated in
        // place.
        show(leagueHeader, resolver.forEventDetailClickableLeagueHeader()
                .getView(getActivity(), leagueHeader, leagueHeader.getChildAt(0), event.entity));
        show(eventHeader, resolver.forEventDetailHeader(event)
                .getView(getActivity(), eventHeader, eventHeader.getChildAt(0), event));
        onSetActionBar();
    }

    private static void show(ViewGroup container, View view) {
        // When the resolver returned the existing child, nothing is removed or added again.
        if (container.getChildAt(0) != view) {
            container.removeAllViews();
            container.addView(view);
        }
    }

    /**
     * The event's tabs that this screen shows, in the order of getSortedDetailTabs(). The first
     * time, the tab the screen was opened on is chosen, or its parent tab, or the first tab.
     */
    private void fillTabs() {
        // Rebuilt from scratch: if the sorted tabs are SUMMARY, ODDS and H2H and odds comparison
        // is disabled, the list becomes SUMMARY, H2H.
        tabs.clear();
        for (DetailTabs tab : parser.getEventModel().getSortedDetailTabs()) {
            if (isShown(tab)) {
                tabs.add(tab);
            }
        }
        // The buttons are recreated as well, so their order matches the tabs list.
        tabButtons.removeAllViews();
        for (final DetailTabs tab : tabs) {
            TextView button = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.fragment_event_detail_tab_button, tabButtons, false);
            button.setText(Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_" + tab.name()));
            button.setOnClickListener(v -> selectTab(tab));
            tabButtons.addView(button);
        }
        // A choice that still exists survives refreshes; only a missing or vanished choice falls
        // back to the start tab, then its parent, then the first tab.
        if (selectedTab == null || !tabs.contains(selectedTab)) {
            if (tabs.contains(startTab)) {
                selectTab(startTab);
            } else if (tabs.contains(startTab.parentTab)) {
                selectTab(startTab.parentTab);
            } else {
                selectTab(tabs.get(0));
            }
        } else {
            // With the choice unchanged, only the highlight is applied to the new buttons.
            markSelected();
        }
    }

    /**
     * Only the odds tab depends on configuration; a DetailTabs value not listed here is never
     * shown.
     */
    private static boolean isShown(DetailTabs tab) {
        switch (tab) {
            case ODDS:
                return Config.getBool(Keys.DETAIL_ODDS_COMPARISON_ENABLE);
            case SUMMARY:
            case LIVE_COMMENTS:
            case H2H:
            case NEWS:
            case PLAYER_STATISTICS:
            case STANDINGS:
                return true;
            default:
                return false;
        }
    }

    /**
     * The feed of a tab; the standings tab has none of its own (its feeds are the standings').
     */
    private static DetailFeed feedOf(DetailTabs tab) {
        // No tab chosen yet means no feed, which lets onStart skip the tab loader.
        if (tab == null) {
            return null;
        }
        switch (tab) {
            case SUMMARY:
                return DetailFeed.SUMMARY;
            case ODDS:
                return DetailFeed.ODDS_COMPARISON;
            case LIVE_COMMENTS:
                return DetailFeed.LIVE_COMMENTS;
            case H2H:
                return DetailFeed.H2H;
            case NEWS:
                return DetailFeed.NEWS;
            case PLAYER_STATISTICS:
                return DetailFeed.PLAYER_STATISTICS;
            default:
                return null;
        }
    }

    private void selectTab(DetailTabs tab) {
        // Choosing the current tab again does nothing, so it is not reloaded and its menu position
        // is kept.
        if (tab == selectedTab) {
            return;
        }
        selectedTab = tab;
        // Menu positions don't carry between tabs, so a new tab starts on its first menu tab.
        selectedMenuTab = 0;
        markSelected();
        // The old tab's loader is reset before the new one starts, so only one tab loader is
        // active at a time.
        if (tabLoader != null) {
            tabLoader.reset();
            tabLoader = null;
        }
        DetailFeed feed = feedOf(tab);
        if (feed != null) {
            tabLoader = startLoader(feed);
        } else if (tab == DetailTabs.STANDINGS && parser.getEventModel().standingEntity == null) {
            loadStandings();
        }
        // Rows are filled at once from whatever the model already holds, so the list is empty
        // until the feed answers.
        fillRows();
    }

    private void loadStandings() {
        // The id is read on the main thread before loading starts, so the background load uses
        // only the captured string.
        final String tournamentStageId = parser.getEventModel().entity.getLeague().getTournamentStageId();
        AbstractLoader<StandingEntity> loader = new AbstractLoader<StandingEntity>(getActivity()) {
            @Override
            protected StandingEntity load() throws IOException {
                return StandingFeedsDownloader.download(tournamentStageId);
            }
        };
        loader.registerListener(0, (l, response) -> {
            // The loader is reset on its first answer, so it never reloads; after a failure
            // standingEntity stays null and choosing the tab again starts a new load.
            l.reset();
            if (!response.isNetworkError()) {
                parser.getEventModel().standingEntity = response.getData();
                // The user may have left the tab while loading; in that case the data is only
                // stored.
                if (selectedTab == DetailTabs.STANDINGS) {
                    fillRows();
                }
            }
        });
        loader.startLoading();
    }

    private void markSelected() {
        // Index i of the buttons matches index i of tabs because fillTabs builds both in one
        // order.
        for (int i = 0; i < tabButtons.getChildCount(); i++) {
            final View button = tabButtons.getChildAt(i);
            button.setSelected(tabs.get(i) == selectedTab);
            if (button.isSelected()) { // brought whole into the tab bar's view once laid out
                // The rectangle is in the button's own coordinates, so it covers the whole button,
                // and true asks for an immediate scroll.
                button.post(() -> button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true));
            }
        }
    }

    /**
     * The rows of the chosen tab as its model holds them: none before its feed has been read.
     */
    private void fillRows() {
        EventModel event = parser.getEventModel();
        List<TabListableInterface> rows = null;
        Menu menu = null;
        // There is no default case: any other tab leaves rows and menu null, which gives an empty
        // list and a hidden menu bar.
        switch (selectedTab) {
            case SUMMARY:
                BookmakerRow bookmakerRow = event.getSummaryModel().bookmakerInfo;
                // The summary shows only the bookmaker row, and only when there is one and detail
                // odds are enabled.
                if (bookmakerRow != null && Config.getBool(Keys.DETAIL_ODDS_ENABLE)) {
                    rows = Collections.singletonList(new TabFragmentListableWrapper<>(bookmakerRow,
                            (context, parent, convertView, row) -> row.fillView(
                                    new DetailTabSettings(LayoutInflater.from(context), convertView, parent)),
                            TabListableInterface.ViewType.SUMMARY_BOOKMAKER));
                }
                break;
            case ODDS:
                EventOddsModel odds = event.getOddsModel();
                menu = odds.menu;
                // The odds rows are keyed by menu tab; dataList is null until the odds feed is
                // parsed.
                rows = odds.dataList != null ? odds.dataList.get(selectedMenuTab(menu)) : null;
                break;
            case LIVE_COMMENTS:
                EventLiveCommentsModel comments = event.getLiveCommentsModel();
                // Without a menu, the comment rows of tabAll are shown.
                menu = EventLiveCommentsModel.hasMenu ? comments.menu : null;
                Tab commentsTab = menu != null ? selectedMenuTab(menu) : comments.tabAll;
                rows = comments.dataList != null ? comments.dataList.get(commentsTab) : null;
                break;
            case H2H:
                rows = event.getH2hModel().dataList;
                break;
            case NEWS:
                rows = event.newsViewDataProvider != null ? event.newsViewDataProvider.getDataList() : null;
                break;
            case PLAYER_STATISTICS:
                rows = event.getPlayerStatisticsModel().dataList;
                break;
            case STANDINGS:
                rows = event.standingEntity != null
                        ? Collections.<TabListableInterface>singletonList(new StandingsTabListable(event.standingEntity)) : null;
                break;
        }
        // The menu bar is rebuilt after selectedMenuTab(Menu) has clamped the position, so its
        // highlight matches the rows shown.
        fillMenu(menu);
        // An empty list clears the previous tab's rows while the new feed loads.
        adapter.setRows(rows != null ? rows : Collections.<TabListableInterface>emptyList());
    }

    /**
     * A menu's first tab is chosen when the chosen position is beyond its tabs.
     */
    private Tab selectedMenuTab(Menu menu) {
        if (menu == null) {
            return null;
        }
        ArrayList<Tab> menuTabs = menu.getMenuTabs();
        // Position 2 on a menu of 2 tabs becomes 0. The reset is stored in the field, so the menu
        // bar highlights tab 0 as well.
        if (selectedMenuTab >= menuTabs.size()) {
            selectedMenuTab = 0;
        }
        // An empty menu gives null, so no rows are looked up by a tab.
        return menuTabs.isEmpty() ? null : menuTabs.get(selectedMenuTab);
    }

    private void fillMenu(Menu menu) {
        menuTabButtons.removeAllViews();
        // GONE, not INVISIBLE, so a tab without a menu gives the bar's height to the list.
        menuTabButtons.setVisibility(menu != null ? View.VISIBLE : View.GONE);
        if (menu == null) {
            return;
        }
        ArrayList<Tab> menuTabs = menu.getMenuTabs();
        for (int i = 0; i < menuTabs.size(); i++) {
            // An effectively final copy for the click lambda.
            final int position = i;
            TextView button = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.fragment_event_detail_tab_button, menuTabButtons, false);
            button.setText(menuTabs.get(i).getTitle());
            button.setSelected(i == selectedMenuTab);
            button.setOnClickListener(v -> {
                // A menu click loads no feed; it only rebuilds the rows and the menu bar from data
                // already parsed.
                selectedMenuTab = position;
                fillRows();
            });
            menuTabButtons.addView(button);
        }
    }

    /**
     * The rows of a tab, each drawing its own view for the event's sport.
     */
    private class TabRowsAdapter extends RowsAdapter<TabListableInterface> {
        @Override
        public int getViewTypeCount() {
            // One view type per ViewType value, so a recycled convertView always comes from a row
            // of the same type.
            return TabListableInterface.ViewType.values().length;
        }

        @Override
        public int getItemViewType(int position) {
            // The ordinal is always below getViewTypeCount, since both come from the same enum.
            return rows.get(position).getViewType().ordinal();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new settings object is built for each row, carrying the inflater, the recycled
            // view, the parent and the event's sport id.
            return rows.get(position).fillView(
                    new DetailTabSettings(LayoutInflater.from(parent.getContext()), convertView, parent, parser.getEventModel().sportId));
        }
    }
}
