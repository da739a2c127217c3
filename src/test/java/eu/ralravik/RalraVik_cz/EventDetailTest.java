/*
 * Robolectric tests of the event detail screen and its parsers, against sample feeds read from
 * FEEDS. Each screen test opens EventListTest.RecordingActivity with an intent as the navigator or
 * a notification would build it, waits until the tab bar and list have rows, then reads views,
 * clicks them and checks started intents, recorded navigation calls and logs. The parser tests
 * feed the raw files to EventDetailParser directly, and the last test builds affiliate URIs
 * without any screen. setUp makes bookmaker 16 the configured one through the web config
 * callbacks, and tearDown clears it and the debug flags, since both live in shared singletons.
 */
package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.Bookmaker;
import eu.ralravik.RalraVik_cz.data.EventEntity.DetailTabs;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.summary.BookmakerRow;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigChangeManager;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigEntity;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigTypes;
import eu.ralravik.RalraVik_cz.data.webConfig.WebConfigModel;
import eu.ralravik.RalraVik_cz.parser.EventDetailParser;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.debug.mode.DebugModeHolder;
import eu.ralravik.RalraVik_cz.utils.navigation.IntentFiller;
import eu.ralravik.RalraVik_cz.view.event.summary.BookmakerClickOrigin;
import eu.ralravik.RalraVik_cz.view.event.summary.BookmakerUriFactory;
import eu.ralravik.RalraVik_cz.view.event.summary.EventSummaryViewFiller;
import eu.ralravik.RalraVik_cz.view.event.summary.GeoIpProvider;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;
import eu.ralravik.RalraVik_cz.view.fragment.detail.ParentFragment;
import eu.ralravik.RalraVik_cz.webView.view.WebViewActivity;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;
import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeZoneProviderImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The event detail of Arsenal - Chelsea (sample feeds dc_1_xIHJ4x1a, df_*_1_xIHJ4x1a). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventDetailTest extends ScreenTest {
    @Before
    public void setUp() throws Exception {
        setBookmakerId("16");
    }

    @After
    public void tearDown() {
        DebugModeHolder.getInstance().setEnabled(false);
        DebugModeHolder.getInstance().setGeoIpOverrideEnabled(false);
        setBookmakerId(null);
    }

    /**
     * Puts an ODDS_BOOKMAKER_ID entry into the config cache and runs its callbacks, so listeners
     * see the value at once; tearDown passes null.
     */
    private static void setBookmakerId(String id) {
        ConfigChangeManager manager = WebConfigModel.getConfigChangeManager();
        manager.addToDataCache(new ConfigEntity(ConfigTypes.ODDS_BOOKMAKER_ID, id, null, null, null, null, null));
        manager.runCallbacksFromDataCache();
    }

    /** The intent NavigatorImpl.showDetailPage makes, to a screen whose navigator records. */
    private void open(Intent intent) {
        // Stores into the inherited controller and activity fields; the wait needs the tab bar
        // present with tabs and the list with at least one row before any test reads them.
        controller = Robolectric.buildActivity(EventListTest.RecordingActivity.class, intent).setup();
        activity = controller.get();
        waitFor(() -> activity.findViewById(R.id.event_detail_tabs) != null && tabs().getChildCount() > 0 && count() > 0);
    }

    private void openDetail(int startTab) {
        // Fills the intent with the detail fragment class, tag and arguments for event xIHJ4x1a,
        // with startTab as an index into DetailTabs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventListTest.RecordingActivity.class);
        new IntentFiller().fill(intent, FragmentFactory.getFragmentClass(), FragmentFactory.makeEventTag("xIHJ4x1a", null),
                FragmentFactory.makeEventArguments("xIHJ4x1a", null, 1, startTab), 0, 1);
        open(intent);
    }

    private ViewGroup tabs() {
        return (ViewGroup) activity.findViewById(R.id.event_detail_tabs);
    }

    private ListView list() {
        return (ListView) activity.findViewById(R.id.event_detail_list);
    }

    private int count() {
        return list().getAdapter().getCount();
    }

    private View row(int position) {
        // Builds a fresh row view from the adapter with no view to reuse, so it is not the row
        // laid out on screen.
        return list().getAdapter().getView(position, null, list());
    }

    private static List<String> texts(ViewGroup buttons) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Each button text, with "*" appended to the selected one, e.g. "Summary*".
            texts.add(((TextView) buttons.getChildAt(i)).getText().toString() + (buttons.getChildAt(i).isSelected() ? "*" : ""));
        }
        return texts;
    }

    /**
     * Clicks a tab or menu button and waits until the list has the expected row count.
     */
    private void select(ViewGroup buttons, int index, int rows) {
        buttons.getChildAt(index).performClick();
        waitFor(() -> count() == rows);
    }

    private static int drawable(View root, int id) {
        ImageView image = (ImageView) root.findViewById(id);
        // 0 when the image has no drawable, else the resource id Robolectric records the drawable
        // was made from.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private Uri nextUri(String action) {
        // Takes the next activity the screen started, checks its action and returns its data URI.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        return intent.getData();
    }

    private static String feed(String name) throws Exception {
        // Raw sample feed text, read as UTF-8 from the FEEDS directory.
        return new String(Files.readAllBytes(new File(FEEDS, name).toPath()), "UTF-8");
    }

    @Test
    public void detailShowsHeaderAndTheTabsWithViewsFromNavigatorOrNotification() {
        openDetail(0);
        // Start tab 0 gives a ParentFragment whose header, league header and title come from the
        // common feed.
        assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof ParentFragment);
        View header = activity.findViewById(R.id.event_detail_header);
        assertEquals("Arsenal", text(header, R.id.detail_header_home_name));
        assertEquals("2 - 1", text(header, R.id.detail_header_score));
        assertEquals("Finished", text(header, R.id.detail_header_stage));
        assertEquals("England", text(activity.findViewById(R.id.event_detail_league_header), R.id.country_name));
        assertEquals("Arsenal - Chelsea", activity.getTitle().toString());
        // LINEUPS is listed by the feed but has no views
        assertEquals(Arrays.asList("Summary*", "Odds", "Commentary", "H2H", "News", "Player stats", "Standings"), texts(tabs()));
        ((ViewGroup) activity.findViewById(R.id.event_detail_league_header)).getChildAt(0).performClick();
        // Clicking the league header is recorded by the activity as a showLeaguePage call ending
        // in the template id abc123.
        assertEquals("showLeaguePage[1, lEtX2Yap, dYlOSQOD, abc123]", ((EventListTest.RecordingActivity) activity).shown.get(0));
        stop();

        // Opening with the NEWS ordinal selects News, the fifth tab once LINEUPS is skipped.
        openDetail(DetailTabs.NEWS.ordinal());
        assertEquals("News*", texts(tabs()).get(4));

        // A notification-style intent carries only a settings bundle with the event id and the
        // start tab as a DetailTabs value; the back stack check below expects one entry.
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), EventListTest.RecordingActivity.class);
        Bundle settings = new Bundle();
        settings.putString("ACTIVITY_SETTINGS_BUNDLE_EVENT_ID", "xIHJ4x1a");
        settings.putSerializable("ACTIVITY_SETTINGS_BUNDLE_START_ON_TAB", DetailTabs.H2H);
        notification.putExtra("ACTIVITY_SETTINGS_BUNDLE", settings);
        stop();
        open(notification);
        assertEquals("H2H*", texts(tabs()).get(3));
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount()); // the event list is under it
        stop();

        settings.putSerializable("ACTIVITY_SETTINGS_BUNDLE_START_ON_TAB", DetailTabs.HIGHLIGHTS); // no views: its parent
        // The same bundle is reused, now with HIGHLIGHTS, after the previous screen was stopped.
        open(notification);
        assertEquals("Summary*", texts(tabs()).get(0));
    }

    @Test
    public void chosenTabShowsWhole() {
        // Standings is the seventh tab, index 6; after layout the scrolling tab bar must show it
        // entirely between its scroll offset and that offset plus its width.
        openDetail(DetailTabs.STANDINGS.ordinal());
        ShadowLooper.idleMainLooper();
        View bar = (View) tabs().getParent();
        View chosen = tabs().getChildAt(6);
        assertTrue(chosen.getLeft() >= bar.getScrollX() && chosen.getRight() <= bar.getScrollX() + bar.getWidth());
    }

    @Test
    public void summaryBookmakerBoxOpensTrackedAffiliateUri() {
        // Debug mode, the override switch and the override value are all set, so the URI carries
        // geoip=CZ.
        DebugModeHolder.getInstance().setGeoIpOverride("cz");
        DebugModeHolder.getInstance().setGeoIpOverrideEnabled(true);
        DebugModeHolder.getInstance().setEnabled(true);
        openDetail(0);
        // Waits until the first summary row holds the summary feed's 1.80 rather than the event
        // row's 1.85.
        waitFor(() -> "1.80".equals(text(row(0), R.id.odds_button_custom_layout_textview_oddsValue)));
        View box = row(0);
        assertEquals("Odds", text(box, R.id.title));
        waitFor(() -> ((ImageView) box.findViewById(R.id.bookmaker_logo)).getDrawable() != null); // bookmaker/80/16.png
        List<String> buttons = new ArrayList<>();
        // Reads the bet type label, odd and selection of the three odd buttons; 1 is the selected
        // one.
        for (int id : new int[]{R.id.fragment_event_detail_tab_summary_bookmaker_button_odd1,
                R.id.fragment_event_detail_tab_summary_bookmaker_button_odd2, R.id.fragment_event_detail_tab_summary_bookmaker_button_odd3}) {
            ViewGroup button = (ViewGroup) ((ViewGroup) box.findViewById(id)).getChildAt(0);
            buttons.add(text(button, R.id.odds_button_custom_layout_textview_bettype) + " "
                    + text(button, R.id.odds_button_custom_layout_textview_oddsValue) + (button.isSelected() ? "*" : ""));
        }
        assertEquals(Arrays.asList("1 1.80*", "X 3.50", "2 4.20"), buttons);
        assertEquals(View.GONE, box.findViewById(R.id.fragment_event_detail_tab_summary_bookmaker_framelayout_bet_container).getVisibility());

        ViewGroup draw = (ViewGroup) ((ViewGroup) box.findViewById(R.id.fragment_event_detail_tab_summary_bookmaker_button_odd2)).getChildAt(0);
        // Clearing the log first makes get(0) the entry written by this click.
        ShadowLog.clear();
        draw.getChildAt(0).performClick();
        Uri uri = nextUri(Intent.ACTION_VIEW);
        assertTrue(uri.getPath().endsWith("/affiliate/16"));
        // The query carries the origin, with the -expired suffix the test expects for this
        // finished match, then the match, the outcome x for the draw, the start time and the stage
        // type.
        assertEquals("projectId=1&from=android-betslip-detail-expired&geoip=CZ&sport=1&match=xIHJ4x1a&outcome=x"
                + "&startTime=1577872800&eventStageType=3", uri.getQuery());
        String tracked = ShadowLog.getLogsForTag("Kocka").get(0).msg;
        assertTrue(tracked, tracked.contains("CLICK_ODD") && tracked.contains("android-betslip-detail-expired") && tracked.contains("cz"));

        ((ViewGroup) box.findViewById(R.id.fragment_event_detail_tab_summary_bookmaker_imageview_bookmaker)).getChildAt(0).performClick();
        // The logo click uses the android-detail-logo origin and leaves out the match fields.
        assertEquals("projectId=1&from=android-detail-logo&geoip=CZ&sport=1", nextUri(Intent.ACTION_VIEW).getQuery());
    }

    @Test
    public void oddsAndLiveCommentsTabsShowTheirMenusAndRows() {
        openDetail(DetailTabs.ODDS.ordinal());
        ViewGroup menu = (ViewGroup) activity.findViewById(R.id.event_detail_menu_tabs);
        // The odds tab has its own menu, 1X2 selected first, and three rows: a header and one row
        // each for bookmakers 16 and 5.
        assertEquals(Arrays.asList("1X2*", "Over/Under"), texts(menu));
        assertEquals(3, count());
        View header = row(0);
        assertEquals("Full time 1 X 2", text(header, R.id.fragment_event_detail_tab_odds_header_textView_title) + " "
                + text(header, R.id.fragment_event_detail_tab_odds_header_textView_firstCell) + " "
                + text(header, R.id.fragment_event_detail_tab_odds_header_textView_secondCell) + " "
                + text(header, R.id.fragment_event_detail_tab_odds_header_textView_thirdCell));
        View bookmaker16 = row(1);
        // The logo loads later, so the test waits for it before reading the row.
        waitFor(() -> ((ImageView) bookmaker16.findViewById(R.id.fragment_event_detail_tab_odds_row_image_bookmaker)).getDrawable() != null);
        assertEquals("1.80", text(bookmaker16, R.id.fragment_event_detail_tab_odds_row_textView_oddsCellFirst));
        // Each odd cell shows a down arrow, an up arrow or no image, according to the feed's
        // change value for that odd.
        assertEquals(R.drawable.fcl_arrow_d, drawable(bookmaker16, R.id.fragment_event_detail_tab_odds_row_imageview_oddsCellFirst_arrow));
        assertEquals(R.drawable.fcl_arrow_u, drawable(bookmaker16, R.id.fragment_event_detail_tab_odds_row_imageview_oddsCellSecond_arrow));
        assertEquals(0, drawable(bookmaker16, R.id.fragment_event_detail_tab_odds_row_imageview_oddsCellThird_arrow));
        View bookmaker5 = row(2);
        assertEquals(0, drawable(bookmaker5, R.id.fragment_event_detail_tab_odds_row_imageview_oddsCellSecond_arrow)); // 1.00
        assertEquals(R.drawable.fcl_arrow_d, drawable(bookmaker5, R.id.fragment_event_detail_tab_odds_row_imageview_oddsCellThird_arrow));
        ShadowLog.clear();
        // A comparison row click opens bookmaker 5's affiliate URI with the
        // android-odds-comparison origin and logs a CLICK_ODD event.
        bookmaker5.performClick();
        Uri uri = nextUri(Intent.ACTION_VIEW);
        assertTrue(uri.getPath().endsWith("/affiliate/5"));
        assertEquals("android-odds-comparison", uri.getQueryParameter("from"));
        assertTrue(ShadowLog.getLogsForTag("Kocka").get(0).msg.contains("CLICK_ODD"));
        // The second menu tab has a header and one row.
        select(menu, 1, 2);
        assertEquals("Goals 2.5", text(row(0), R.id.fragment_event_detail_tab_odds_header_textView_title));

        // Commentary is tab index 2 with four rows; the menu view is looked up again for the new
        // tab.
        select(tabs(), 2, 4);
        menu = (ViewGroup) activity.findViewById(R.id.event_detail_menu_tabs);
        assertEquals(Arrays.asList("All*", "Important"), texts(menu));
        // Row 1 is the goal comment, shown in bold with its minute.
        View goal = row(1);
        assertEquals("78' Goal! Saka puts Arsenal 2:1 ahead.", text(goal, R.id.live_comment_time) + " " + text(goal, R.id.live_comment_text));
        assertTrue(((TextView) goal.findViewById(R.id.live_comment_text)).getTypeface().isBold());
        ShadowLooper.idleMainLooper(); // the list lays the highlighted row out (and resets its selected state)
        // Draws the laid-out row, not a fresh adapter view, into a bitmap and reads a pixel near
        // its corner to check the highlight background.
        View shown = list().getChildAt(1);
        Bitmap drawn = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
        shown.draw(new Canvas(drawn));
        assertEquals(0xFFFFEBEE, drawn.getPixel(1, 1));
        // The Important tab keeps two rows, the goal still at position 1.
        select(menu, 1, 2);
        assertEquals("Goal! Saka puts Arsenal 2:1 ahead.", text(row(1), R.id.live_comment_text));
    }

    @Test
    public void h2hNewsPlayerStatisticsAndStandingsTabs() {
        openDetail(DetailTabs.H2H.ordinal());
        // Each row becomes either its section title or home, score, away, result icon resource and
        // divider visibility.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count(); i++) {
            View row = row(i);
            rows.add(row.findViewById(R.id.h2h_header_title) != null ? text(row, R.id.h2h_header_title)
                    : text(row, R.id.h2h_row_home) + " " + text(row, R.id.h2h_row_score) + " " + text(row, R.id.h2h_row_away)
                    + " " + drawable(row, R.id.h2h_row_icon) + " " + row.findViewById(R.id.h2h_row_divider).getVisibility());
        }
        // The divider is hidden on the last row of each section; the overtime win row shows a
        // second score in brackets with the overtime win icon.
        assertEquals(Arrays.asList("Last matches: Arsenal",
                "Arsenal 3:0 Everton " + R.drawable.ic_h2h_win + " " + View.VISIBLE,
                "Leeds 1:2 (1:1) Arsenal " + R.drawable.ic_h2h_win_overtime + " " + View.VISIBLE,
                "Arsenal 1:1 Wolves " + R.drawable.ic_h2h_draw + " " + View.GONE,
                "Head-to-head matches",
                "Chelsea 2:0 Arsenal " + R.drawable.ic_h2h_lost + " " + View.GONE), rows);
        // A match row click is recorded as showDetailPage for that match's id.
        row(1).performClick();
        assertEquals("showDetailPage[h2hArs1, 1]", ((EventListTest.RecordingActivity) activity).shown.get(0));

        // News is tab index 4 with two articles.
        select(tabs(), 4, 2);
        View article = row(0);
        assertEquals("Arsenal beat Chelsea in the derby", text(article, R.id.news_title));
        assertEquals("Premier League", text(article, R.id.news_category));
        // A recent article shows the minutes since it appeared and its source; the older second
        // one shows its date in the provider's time zone.
        assertEquals("45 min ago, Sports Daily", text(article, R.id.news_info));
        assertEquals(TimeDateFormatter.DATE.getInTZFromSeconds(TimeZoneProviderImpl.getInstance(), 1577700000),
                text(row(1), R.id.news_info));
        // The article click starts WebViewActivity, which is built here to check the URL its
        // WebView loads.
        article.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity webActivity = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        android.webkit.WebView webView = (android.webkit.WebView) ((ViewGroup) webActivity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/news/n1", shadowOf(webView).getLastLoadedUrl());

        // Player stats is tab index 5: a header row of column titles, then players with their
        // cells joined by cells().
        select(tabs(), 5, 4);
        assertEquals("Player MIN G A", text(row(0), R.id.player_stats_name) + " " + cells(row(0)));
        View saka = row(1);
        assertEquals("Bukayo Saka 90 1 1", text(saka, R.id.player_stats_name) + " " + cells(saka));
        // A player who scored gets the ball incident icon and no status; an injured player shows
        // the status text instead of an icon.
        assertEquals(R.drawable.ic_incident_soccer_ball, drawable(saka, R.id.player_stats_icon));
        assertEquals(View.GONE, saka.findViewById(R.id.player_stats_status).getVisibility());
        View mount = row(3);
        assertEquals(View.GONE, mount.findViewById(R.id.player_stats_icon).getVisibility());
        assertEquals("Injured", text(mount, R.id.player_stats_status));
    }

    /**
     * Joins the texts of the row's value cells with single spaces.
     */
    private static String cells(View row) {
        LinearLayout values = (LinearLayout) row.findViewById(R.id.player_stats_values);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.getChildCount(); i++) {
            text.append(i > 0 ? " " : "").append(((TextView) values.getChildAt(i)).getText());
        }
        return text.toString();
    }

    @Test
    public void parsersReadTheKeysOfTheirFeeds() throws Exception {
        // One parser fills one EventModel across feeds: the common feed sets sport, league, the
        // full tab list with LINEUPS included, and the event row's odds.
        EventDetailParser parser = new EventDetailParser("xIHJ4x1a", 0);
        parser.parse(DetailFeed.COMMON, feed("dc_1_xIHJ4x1a"));
        EventModel event = parser.getEventModel();
        assertEquals(Sports.SOCCER, event.sport);
        assertEquals("Premier League", event.league.getLeagueName());
        assertEquals("abc123", event.league.getTemplateId());
        assertEquals(Arrays.asList(DetailTabs.SUMMARY, DetailTabs.ODDS, DetailTabs.LIVE_COMMENTS, DetailTabs.H2H, DetailTabs.LINEUPS,
                DetailTabs.NEWS, DetailTabs.PLAYER_STATISTICS, DetailTabs.STANDINGS), event.getSortedDetailTabs());
        assertEquals("3.40", event.getSummaryModel().bookmakerInfo.odd0()); // the event row's odds

        // The summary feed replaces the bookmaker info with bookmaker 16's 1X2 odds, change values
        // and the availability of odd 2.
        parser.parse(DetailFeed.SUMMARY, feed("df_su_1_xIHJ4x1a")); // bookmaker 5 is not the main one
        BookmakerRow odds = event.getSummaryModel().bookmakerInfo;
        assertEquals(Bookmaker.BetType.T1X2, odds.getBetType());
        assertEquals("1.80 2 3.50 1 4.20 false", odds.odd1() + " " + odds.odd1Change() + " " + odds.odd0() + " "
                + odds.odd0Change() + " " + odds.odd2() + " " + odds.odd2Available());

        // Each detail feed fills its own part of the model, checked by its size.
        parser.parse(DetailFeed.ODDS_COMPARISON, feed("df_od_1_xIHJ4x1a"));
        assertEquals(2, event.getOddsModel().menu.getMenuTabs().size());
        parser.parse(DetailFeed.H2H, feed("df_hh_1_xIHJ4x1a"));
        assertEquals(6, event.getH2hModel().dataList.size());
        parser.parse(DetailFeed.PLAYER_STATISTICS, feed("df_ps_1_xIHJ4x1a"));
        assertEquals(4, event.getPlayerStatisticsModel().dataList.size());
        parser.parse(DetailFeed.NEWS, feed("df_nw_1_xIHJ4x1a"));
        assertEquals(2, event.newsViewDataProvider.getDataList().size());
        // An inline live comments feed of one kick-off entry goes to the All tab and not to
        // Important.
        parser.parse(DetailFeed.LIVE_COMMENTS, "LT:1'\nLX:Kick-off\n");
        assertEquals(1, event.getLiveCommentsModel().dataList.get(event.getLiveCommentsModel().tabAll).size());
        assertEquals(0, event.getLiveCommentsModel().dataList.get(event.getLiveCommentsModel().tabImportant).size());
    }

    @Test
    public void betTypesHaveTheirButtonLayouts() throws Exception {
        // For every BetType, a bookmaker of that type is built on the common feed's event and
        // rendered as a summary bookmaker box.
        EventDetailParser parser = new EventDetailParser("xIHJ4x1a", 1);
        parser.parse(DetailFeed.COMMON, feed("dc_1_xIHJ4x1a"));
        EventModel event = parser.getEventModel();
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        for (Bookmaker.BetType type : Bookmaker.BetType.values()) {
            Bookmaker bookmaker = new Bookmaker();
            bookmaker.setBetType(type.id);
            // A do-nothing view filler satisfies the BookmakerRow constructor; the test only needs
            // the row's data.
            BookmakerRow row = new BookmakerRow(event, event.bookmakerModel, bookmaker, new BookmakerRow.BookmakerRowViewFiller() {
                public void setBookmakerRow(BookmakerRow bookmakerRow) {
                }

                public View fillView(eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment.DetailTabSettings settings) {
                    return null;
                }

                public eu.ralravik.RalraVik_cz.view.ViewFiller.ViewModel viewModel() {
                    return null;
                }
            }, false);
            View box = EventSummaryViewFiller.fillBookmakerView(LayoutInflater.from(context), null, new FrameLayout(context), row, false);
            List<String> values = new ArrayList<>();
            for (int id : new int[]{R.id.fragment_event_detail_tab_summary_bookmaker_button_odd1, R.id.fragment_event_detail_tab_summary_bookmaker_button_odd2,
                    R.id.fragment_event_detail_tab_summary_bookmaker_button_odd3, R.id.fragment_event_detail_tab_summary_bookmaker_button_odd4}) {
                // Only the odd button placeholders that the bet type's layout contains are read.
                ViewGroup placeholder = (ViewGroup) box.findViewById(id);
                if (placeholder != null) {
                    values.add(text(placeholder.getChildAt(0), R.id.odds_button_custom_layout_textview_oddsValue));
                }
            }
            // TWP has four buttons, the last showing "-"; T1X2 has three; every other type has
            // two, showing the last two event odds.
            assertEquals(type.name(), type == Bookmaker.BetType.TWP ? Arrays.asList("1.85", "3.40", "4.20", "-")
                    : type == Bookmaker.BetType.T1X2 ? Arrays.asList("1.85", "3.40", "4.20") : Arrays.asList("3.40", "4.20"), values);
        }
    }

    @Test
    public void affiliateUriCarriesProjectOriginUpperCasedGeoIpSportAndGivenValues() {
        // Builds URIs straight from BookmakerUriFactory with project 7 and an overridden geo IP
        // "sk", which the query upper-cases.
        DebugModeHolder.getInstance().setGeoIpOverride("sk");
        DebugModeHolder.getInstance().setGeoIpOverrideEnabled(true);
        DebugModeHolder.getInstance().setEnabled(true);
        BookmakerUriFactory factory = new BookmakerUriFactory("http://aff.example/go/", 7, new GeoIpProvider());
        // The base is followed by the bookmaker id, then projectId, origin, geoip and sport.
        assertEquals("http://aff.example/go/16?projectId=7&from=android-detail&geoip=SK&sport=2",
                factory.create(16, 2, BookmakerClickOrigin.ANDROID_DETAIL).toString());
        // The betslip origin with event values reads android-betslip-detail and adds match,
        // outcome, startTime and eventStageType; the null argument adds no field.
        assertEquals("http://aff.example/go/16?projectId=7&from=android-betslip-detail&geoip=SK&sport=2&match=m&outcome=2"
                        + "&startTime=100&eventStageType=1",
                factory.create(16, 2, BookmakerClickOrigin.ANDROID_BETSLIP, "m", null, "2", "100", "1").toString());
    }
}
