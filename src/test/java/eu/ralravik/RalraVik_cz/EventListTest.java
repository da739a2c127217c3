/*
 * Drives the event list screen under Robolectric against the sample feeds and checks what it shows
 * and where its taps lead. setUp reloads My Games, marks two league keys as top leagues and
 * publishes a main bookmaker id. tearDown clears that id and restores competition sorting, because
 * these settings live in shared singletons that the next test reads. Each screen test calls start,
 * which tears down any earlier activity, builds a new one and waits until the list has rows or the
 * empty screen is visible. rows then flattens the adapter into strings for the assertions to
 * compare, while the parser test reads a feed file directly with no activity at all.
 */
package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.event.sort.SortByTypes;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigChangeManager;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigEntity;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigTypes;
import eu.ralravik.RalraVik_cz.data.webConfig.WebConfigModel;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.EventListFragment;
import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment;
import eu.ralravik.RalraVik_cz.mvp.standing.list.stage.view.StageListFragment;
import eu.ralravik.RalraVik_cz.parser.EventListParser;
import eu.ralravik.RalraVik_cz.push.notificationHandler.NotificationTrackerFactory;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.navigation.IntentFiller;
import eu.ralravik.RalraVik_cz.utils.navigation.Navigator;
import eu.ralravik.RalraVik_cz.view.eventStage.goalChance.GoalChanceHolder;
import eu.ralravik.RalraVik_cz.view.eventStage.goalChance.GoalChanceManager;
import eu.ralravik.RalraVik_cz.view.eventStage.goalChance.GoalChanceModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;
import eu.ralravik.javalib.net.parser.KeyValueReader;
import eu.ralravik.javalib.net.updater.event.list.feed.EventListFeeds;
import eu.ralravik.sharedlib.data.participant.ParticipantType;
import eu.ralravik.sharedlib.utils.time.TimeFactoryImpl;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The main screen with the sample feeds (today 2020-01-01 12:00 UTC), in HostDriver's sandbox. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventListTest extends ScreenTest {
    /** An event list screen whose navigator records the screens asked for. */
    public static class RecordingActivity extends EventListActivity {
        /**
         * Every call made on the navigator is appended here as the method name followed by
         * Arrays.toString of its arguments, so a call with arguments 1 and "x" is stored with the
         * suffix [1, x].
         */
        final List<String> shown = new ArrayList<>();

        @Override
        protected Navigator makeNavigator() {
            // A dynamic proxy routes every Navigator method to this single handler, so a
            // navigation call is recorded instead of opening a screen. For a method with no
            // arguments, args is null and Arrays.toString(null) returns "null", which gives the
            // recorded entry the suffix null.
            return (Navigator) Proxy.newProxyInstance(Navigator.class.getClassLoader(), new Class<?>[]{Navigator.class},
                    (proxy, method, args) -> shown.add(method.getName() + Arrays.toString(args)));
        }
    }

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Reloads My Games from the application's stored preferences, so the star test starts from
        // whatever those preferences hold rather than from an earlier test's in-memory state.
        MyGames.getInstance().restore(context);
        // Both league keys are top leagues by default, which gives the default order where Premier
        // League comes first; rowsFollowTopLeaguesOrTimeOrder narrows this set to one key to
        // change the order.
        TopLeagues.getInstance().setLeagueKeys(new HashSet<>(Arrays.asList("abc123", "def456")));
        // The row and parser assertions on odds such as 1.85 are made with this id published as
        // the main bookmaker.
        setBookmakerId("16");
    }

    /** The main bookmaker comes with the web config. */
    private static void setBookmakerId(String id) {
        // The id is delivered the way the web config would deliver it. The entity is first put
        // into the data cache, and only runCallbacksFromDataCache passes it on to listeners, so
        // reversing these two calls would leave the new value undelivered.
        ConfigChangeManager manager = WebConfigModel.getConfigChangeManager();
        // Only the config type and its value are filled in here; the other five constructor
        // arguments are null.
        manager.addToDataCache(new ConfigEntity(ConfigTypes.ODDS_BOOKMAKER_ID, id, null, null, null, null, null));
        manager.runCallbacksFromDataCache();
    }

    @After
    public void tearDown() {
        // Replaces the id that setUp published, using the same cache-and-callback route.
        setBookmakerId(null);
        // The sort selection is static, and rowsFollowTopLeaguesOrTimeOrder switches it to time
        // order, so it is set back to competition order here.
        SortByTypes.setSelected(SortByTypes.COMPETITION.getSortBy());
    }

    private void start(Class<? extends Activity> activityClass) {
        // Tears down any activity that is still running, so that only one controller drives the
        // screen at a time.
        stop();
        controller = Robolectric.buildActivity(activityClass).setup();
        activity = controller.get();
        // The feeds load asynchronously, so the method returns only once the list has rows or the
        // empty-screen layout has become visible.
        waitFor(() -> count() > 0 || emptyScreen().getVisibility() == View.VISIBLE);
    }

    private int count() {
        // Before the first load has finished the list has no adapter yet, and this is counted as
        // zero rows.
        return list().getAdapter() != null ? list().getAdapter().getCount() : 0;
    }

    private ListView list() {
        return (ListView) activity.findViewById(R.id.event_list);
    }

    private View emptyScreen() {
        return activity.findViewById(R.id.empty_screen_layout);
    }

    /** The rows: view types, events by their home team, league headers by name. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count(); i++) {
            Object item = list().getItemAtPosition(i);
            // The adapter's item view type is an index into EventListAdapter.ViewType by ordinal,
            // so the order of that enum has to match the type numbers the adapter returns.
            String type = EventListAdapter.ViewType.values()[list().getAdapter().getItemViewType(i)].name();
            // An event row is recorded as its home team name only, for example "Arsenal". League
            // and participant rows are recorded as type plus name, for example
            // "LEAGUE_HEADER:Premier League". Any other row is recorded by its type alone, except
            // DELIMITER rows, which are left out.
            if (item instanceof eu.ralravik.RalraVik_cz.data.EventEntity) {
                rows.add(((eu.ralravik.RalraVik_cz.data.EventEntity) item).getModel().homeName);
            } else if (item instanceof LeagueEntity) {
                rows.add(type + ":" + ((LeagueEntity) item).getLeagueName());
            } else if (item instanceof ParticipantModel) {
                rows.add(type + ":" + ((ParticipantModel) item).getName());
            } else if (!type.equals("DELIMITER")) {
                rows.add(type);
            }
        }
        return rows;
    }

    private View row(int position) {
        // Passing a null convertView makes the adapter build and bind a new view each time, so the
        // view reflects the model's state at the moment of the call.
        return list().getAdapter().getView(position, null, list());
    }

    private void selectTab(int index) {
        ((TabHost) activity.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(index).performClick();
        waitFor(() -> count() > 0 || emptyScreen().getVisibility() == View.VISIBLE);
    }

    @Test
    public void mainScreenShowsTodayOfDefaultSportAndSwitchesTabsAndDays() {
        start(EventListActivity.class);
        // The main screen hosts the event list fragment directly in the content frame.
        assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof EventListFragment);
        assertEquals("Soccer", activity.getTitle().toString());
        assertEquals("01.01.2020", text(activity.getWindow().getDecorView(), R.id.day_title));
        assertEquals(5, ((TabHost) activity.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());

        selectTab(1);
        // Among the day's events, tab 1 lists only Liverpool, under its league header.
        assertEquals(Arrays.asList("LEAGUE_HEADER:Premier League", "Liverpool"), rows());

        selectTab(0);
        // The following day has no events in the feed, so the only thing to wait for is the empty
        // screen.
        activity.findViewById(R.id.day_next).performClick();
        waitFor(() -> emptyScreen().getVisibility() == View.VISIBLE);
        assertEquals("02.01.2020", text(activity.getWindow().getDecorView(), R.id.day_title));
        // Counting the first click, eleven clicks in all move the day title forward by only seven
        // days, so the forward button stops at that limit.
        for (int i = 0; i < 10; i++) {
            activity.findViewById(R.id.day_next).performClick();
        }
        assertEquals("08.01.2020", text(activity.getWindow().getDecorView(), R.id.day_title));
    }

    @Test
    public void feedIsParsedIntoLeaguesEventsParticipantsAndOdds() throws Exception {
        // FEEDS is the sample feed folder, and f_1_0 is the day feed that the list screens also
        // load.
        String feed = new String(Files.readAllBytes(new File(FEEDS, "f_1_0").toPath()), "UTF-8");
        EventListParser parser = new EventListParser(EventListFeeds.DAY);
        // Passing null as the existing entity makes the reader build a new list from the feed.
        EventListEntity list = KeyValueReader.read(feed, parser, null);

        assertEquals(3, list.getLeagues().size());
        LeagueEntity premierLeague = list.getLeagues().get(0);
        assertEquals("England", premierLeague.getCountryName());
        assertEquals("lEtX2Yap", premierLeague.getTournamentStageId());
        assertEquals(3, premierLeague.getEvents().size());
        // Event xIHJ4x1a is the Arsenal row in the screen tests; the home win asserted below is
        // what the rows test later shows in winner style.
        EventModel arsenal = list.getEvent("xIHJ4x1a").getModel();
        assertEquals("Chelsea", arsenal.awayName);
        assertEquals("2", arsenal.getHomeResult(EventResultType.CURRENT));
        assertTrue(arsenal.isFinished());
        assertEquals(ParticipantType.HOME, arsenal.winner);
        // The parsed odds array and the summary's bookmaker strings are two views of the same
        // odds: index 0 matches odd1.
        assertEquals(1.85, arsenal.oddsOutcomeValue[0], 0.001);
        assertEquals("1.85", arsenal.getSummaryModel().bookmakerInfo.odd1());
        assertEquals("3.40", arsenal.getSummaryModel().bookmakerInfo.odd0());
        assertEquals(Arrays.asList("arsenal.png"), arsenal.getParticipantImages(ParticipantType.HOME));
        EventModel liverpool = list.getEvent("8pQ3kA2m").getModel();
        assertTrue(liverpool.isLive());
        assertEquals(1, liverpool.awayRedCards);

        // A refresh updates the same models: a new score is highlighted, a dropped event is gone.
        String refresh = feed.replace("AA:Ub5vZ3n8", "AA:gone").replace("AE:Liverpool\nAF:Manchester United\nAG:1",
                "AE:Liverpool\nAF:Manchester United\nAG:2");
        // When the earlier list is passed in, the reader returns that same instance and updates
        // its models in place. This is why the liverpool model taken before the refresh sees the
        // new score.
        assertEquals(list, KeyValueReader.read(refresh, parser, list));
        // The refresh raised only the home score, from 1 to 2, so only the home current-score
        // highlight is switched on.
        assertEquals("2", liverpool.getHomeResult(EventResultType.CURRENT));
        assertTrue(liverpool.highlighter.isHighlighted(Highlighter.Type.HOME_CURRENT_SCORE));
        assertFalse(liverpool.highlighter.isHighlighted(Highlighter.Type.AWAY_CURRENT_SCORE));
        // The refresh feed no longer contains Ub5vZ3n8, so the update removes that event from the
        // list.
        assertEquals(null, list.getEvent("Ub5vZ3n8"));
    }

    @Test
    public void rowsShowEventsUnderLeagueHeadersWithOddsAndGoalChance() {
        start(EventListActivity.class);
        // With competition sorting and both leagues marked as top, the two top leagues lead and 2.
        // Bundesliga follows. Within Premier League, the events keep the order they have in the
        // feed.
        assertEquals(Arrays.asList("LEAGUE_HEADER:Premier League", "Arsenal", "Liverpool", "Tottenham",
                "LEAGUE_HEADER:LaLiga", "Real Madrid", "LEAGUE_HEADER:2. Bundesliga", "Hamburger SV"), rows());
        View header = row(0);
        assertEquals("England", text(header, R.id.country_name));
        assertEquals(View.VISIBLE, header.findViewById(R.id.arrow).getVisibility());

        View arsenal = row(1);
        assertEquals("10:00", text(arsenal, R.id.fragment_listEvent_textView_startTime));
        assertEquals("Finished", text(arsenal, R.id.fragment_listEvent_textView_eventStage));
        assertEquals("(1)", text(arsenal, R.id.fragment_listEvent_textView_homeResultSummary));
        assertEquals("1.85", text(arsenal, R.id.event_odd1));
        // Only the home odd is activated, matching the home win parsed from the feed; the away odd
        // stays plain.
        assertTrue(arsenal.findViewById(R.id.event_odd1).isActivated());
        assertFalse(arsenal.findViewById(R.id.event_odd2).isActivated());

        // Adapter position 3 is Liverpool, the live event, whose stage shows the current minute.
        View liverpool = row(3);
        assertEquals("66'", text(liverpool, R.id.fragment_listEvent_textView_eventStage));
        // A goal chance is shown for the home side only.
        assertEquals(View.VISIBLE, liverpool.findViewById(R.id.listEvent_home_goalChance).getVisibility());
        assertEquals(View.GONE, liverpool.findViewById(R.id.listEvent_away_goalChance).getVisibility());
        // a recycled chance leaves the animator, whatever id comes before it
        GoalChanceManager goalChances = GoalChanceManager.Companion.getInstance();
        GoalChanceHolder holder = new GoalChanceHolder(new View(activity), null);
        // The chance is timestamped with the current UTC time from the time factory.
        GoalChanceModel chance = new GoalChanceModel("p_test", TimeFactoryImpl.getInstance().currentTimeUTC().getMillisUTC());
        goalChances.updateAnimationState(chance, holder, false);
        // The map size is recorded after registering, so the check below depends only on what
        // recycle removes.
        int registered = goalChances.getMapSize();
        // The first id is not registered, and recycle still removes the entry for the second,
        // shrinking the map by exactly one.
        goalChances.recycle("p_none", "p_test");
        assertEquals(registered - 1, goalChances.getMapSize());
        // The away red-card count of 1 matches the awayRedCards value parsed from the feed.
        assertEquals("1", text(liverpool, R.id.fragment_listEvent_textView_awayRedCards));

        View tottenham = row(5);
        // An event that has no current home result leaves that field empty.
        assertEquals("", text(tottenham, R.id.fragment_listEvent_textView_homeResultCurrent));
    }

    @Test
    public void winningScoreIsInWinnerStyleAndAChangedScoreHighlighted() {
        start(EventListActivity.class);
        View arsenal = row(1);
        TextView winner = (TextView) arsenal.findViewById(R.id.fragment_listEvent_textView_homeName);
        TextView loser = (TextView) arsenal.findViewById(R.id.fragment_listEvent_textView_awayName);
        // The home side won, so its name is drawn opaque black and bold, while the loser is drawn
        // in a different, non-bold colour.
        assertEquals(0xFF000000, winner.getCurrentTextColor());
        assertTrue(winner.getTypeface() != null && winner.getTypeface().isBold());
        assertEquals(0xFF616161, loser.getCurrentTextColor());
        assertFalse(loser.getTypeface() != null && loser.getTypeface().getStyle() == Typeface.BOLD);
        // Nothing on this row is highlighted, so the row is not selected.
        assertFalse(arsenal.isSelected());

        EventModel liverpool = ((eu.ralravik.RalraVik_cz.data.EventEntity) list().getItemAtPosition(3)).getModel();
        // A 30000 ms highlight is still active when the row is rebuilt just below.
        liverpool.highlighter.highlight(Highlighter.Type.AWAY_CURRENT_SCORE, 30000);
        View row = row(3);
        // The highlight colour comes from resources and is applied to both the away name and the
        // away score.
        int highlighted = activity.getColor(R.color.highlighted_text);
        assertEquals(highlighted, ((TextView) row.findViewById(R.id.fragment_listEvent_textView_awayName)).getCurrentTextColor());
        assertEquals(highlighted, ((TextView) row.findViewById(R.id.fragment_listEvent_textView_awayResultCurrent)).getCurrentTextColor());
        assertEquals(0xFF616161, ((TextView) row.findViewById(R.id.fragment_listEvent_textView_homeName)).getCurrentTextColor());
        // A row with an active highlight is marked selected.
        assertTrue(row.isSelected());
    }

    @Test
    public void rowsFollowTopLeaguesOrTimeOrder() {
        // With only def456 marked as a top league, LaLiga moves ahead of Premier League, while 2.
        // Bundesliga stays last.
        TopLeagues.getInstance().setLeagueKeys(new HashSet<>(Arrays.asList("def456")));
        start(EventListActivity.class);
        assertEquals(Arrays.asList("LEAGUE_HEADER:LaLiga", "Real Madrid", "LEAGUE_HEADER:Premier League", "Arsenal",
                "Liverpool", "Tottenham", "LEAGUE_HEADER:2. Bundesliga", "Hamburger SV"), rows());

        // Start is called again because the sort order is read when the screen is built.
        SortByTypes.setSelected(SortByTypes.TIME.getSortBy());
        start(EventListActivity.class);
        // Time order follows the events' start times and repeats a league's header each time that
        // league comes back, which is why Premier League appears twice here.
        assertEquals(Arrays.asList("LEAGUE_HEADER:Premier League", "Arsenal", "LEAGUE_HEADER:2. Bundesliga", "Hamburger SV",
                "LEAGUE_HEADER:Premier League", "Liverpool", "Tottenham", "LEAGUE_HEADER:LaLiga", "Real Madrid"), rows());
    }

    @Test
    public void emptyDayOffersTheLastMatchDay() {
        start(EventListActivity.class);
        activity.findViewById(R.id.day_next).performClick();
        // The empty screen offers the most recent day that has matches and says there is nothing
        // in the next seven days.
        waitFor(() -> emptyScreen().getVisibility() == View.VISIBLE);
        View empty = emptyScreen();
        assertEquals("No matches on this day.", text(empty, R.id.empty_screen_text));
        assertEquals("Last match: 01.01.2020", text(empty, R.id.empty_screen_last_match));
        assertEquals("No later matches in the next 7 days.", text(empty, R.id.empty_screen_next_match));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_screen_left_arrow).getVisibility());
        // There is no later match, so the right arrow is hidden.
        assertEquals(View.GONE, empty.findViewById(R.id.empty_screen_right_arrow).getVisibility());

        // The left arrow jumps straight back to the last match day, so the wait needs both rows
        // and a hidden empty screen.
        empty.findViewById(R.id.empty_screen_left_arrow).performClick();
        waitFor(() -> count() > 0 && emptyScreen().getVisibility() == View.GONE);
        assertEquals("01.01.2020", text(activity.getWindow().getDecorView(), R.id.day_title));
    }

    @Test
    public void starAddsAndRemovesMyGames() {
        start(EventListActivity.class);
        // Adapter position 1 is the Arsenal row, event xIHJ4x1a.
        View star = row(1).findViewById(R.id.myGamesButton);
        star.performClick();
        assertTrue(MyGames.getInstance().isMyGame("xIHJ4x1a"));
        assertTrue(star.isActivated());
        // The push subscription reaches the backend asynchronously, so the test waits until that
        // event appears among the token's channels.
        waitFor(() -> HostDriver.pushToken(standIn).getChannels().contains("xIHJ4x1a"));
        // My Games keeps the starred event ids in its own preferences file under eventIds.
        assertEquals("xIHJ4x1a", activity.getSharedPreferences("my_games", Context.MODE_PRIVATE).getString("eventIds", null));
        View myGamesTab = ((TabHost) activity.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2);
        // The badge on tab 2 counts the starred events.
        assertEquals("1", text(myGamesTab, R.id.main_tab_badge));

        selectTab(2);
        assertEquals(Arrays.asList("LEAGUE_HEADER:Premier League", "Arsenal"), rows());
        // Unstarring from inside the My Games tab empties that list and drops the push channel,
        // and the test waits for both.
        row(1).findViewById(R.id.myGamesButton).performClick();
        waitFor(() -> emptyScreen().getVisibility() == View.VISIBLE && !HostDriver.pushToken(standIn).getChannels().contains("xIHJ4x1a"));
        assertFalse(MyGames.getInstance().isMyGame("xIHJ4x1a"));
        assertEquals("No games in My Games.", text(emptyScreen(), R.id.empty_screen_text));
    }

    @Test
    public void myTeamsListsFollowedTeamsByNameWithTheirEventsByTime() {
        Context context = RuntimeEnvironment.getApplication();
        // Ids are stored comma-separated. The expected rows contain no entry for p_unknown, and
        // Arsenal comes before Newcastle even though p_new is stored first, so the teams appear
        // sorted by name.
        context.getSharedPreferences("my_teams", Context.MODE_PRIVATE).edit().putString("participantIds", "p_new,p_ars,p_unknown").commit();
        MyTeams.getInstance().restore(context);
        try {
            start(EventListActivity.class);
            selectTab(3);
            assertEquals(Arrays.asList("SPORT_SECTION_HEADER", "MY_TEAM_ROW:Arsenal",
                    "MY_TEAM_HEADER:Premier League", "Arsenal", "Newcastle", "MY_TEAM_HEADER:FA Cup", "Arsenal",
                    "MY_TEAM_ROW:Newcastle", "MY_TEAM_HEADER:Premier League", "Newcastle"), rows());
            // row uses adapter positions, which include the DELIMITER rows that rows leaves out,
            // so indices into the two can differ.
            assertEquals("Arsenal", text(row(2), R.id.participant_name));
            // This event is on another day than the list's, so its start time carries the day as
            // well as the time.
            assertEquals("04.01. 17:30", text(row(7), R.id.fragment_listEvent_textView_startTime));
        } finally {
            // Clears the stored teams and reloads the singleton even when an assertion fails, so
            // other tests do not see these teams.
            context.getSharedPreferences("my_teams", Context.MODE_PRIVATE).edit().clear().commit();
            MyTeams.getInstance().restore(context);
        }
    }

    @Test
    public void rowsAndHeadersOpenScreensThroughTheNavigator() {
        start(EventListActivity.class);
        // Clicking the event row starts this same activity class, carrying the detail fragment's
        // class and the tag for the event.
        list().performItemClick(row(1), 1, 1);
        android.content.Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(EventListActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(FragmentFactory.getFragmentClass(), detail.getSerializableExtra(IntentFiller.FRAGMENT_CLASS));
        assertEquals(FragmentFactory.makeEventTag("xIHJ4x1a", null), detail.getStringExtra(IntentFiller.FRAGMENT_TAG));

        // Clicking the header row posts its navigation to the main looper, which is why the looper
        // is run before the started intent is read.
        row(0).performClick();
        ShadowLooper.idleMainLooper();
        android.content.Intent league = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaguePageFragment.class, league.getSerializableExtra(IntentFiller.FRAGMENT_CLASS));
        assertEquals(LeaguePageFragment.getTag("lEtX2Yap"), league.getStringExtra(IntentFiller.FRAGMENT_TAG));
    }

    @Test
    public void backFromTheLeaguePageShowsTheListInItsOwnColours() {
        start(EventListActivity.class);
        // The bar colour is captured before the league page is opened, so it can be compared with
        // the colour after going back.
        Object colour = actionBarColour();
        ((EventListActivity) activity).onItemSelected(LeaguePageFragment.class, LeaguePageFragment.getTag("lEtX2Yap"),
                LeaguePageFragment.makeArguments(1, "lEtX2Yap"), true);
        // The league page shows its own title and action bar colour; waiting for the title ensures
        // the page is in place.
        waitFor(() -> "Premier League".equals(activity.getTitle().toString()));
        assertFalse(colour.equals(actionBarColour()));
        // Popping the back stack returns to the list, which has to restore the colour it started
        // with.
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        waitFor(() -> count() > 0);
        assertEquals(colour, actionBarColour());
    }

    private Object actionBarColour() {
        // The action bar container is looked up by its platform id name in the android package,
        // and its background field is read by reflection.
        View bar = activity.getWindow().getDecorView().findViewById(activity.getResources().getIdentifier("action_bar_container", "id", "android"));
        android.graphics.drawable.Drawable background = org.robolectric.util.ReflectionHelpers.getField(bar, "mBackground");
        // A ColorDrawable is reduced to its int colour so that equals compares colour values; any
        // other background is returned as the drawable object itself.
        return background instanceof android.graphics.drawable.ColorDrawable ? ((android.graphics.drawable.ColorDrawable) background).getColor() : background;
    }

    @Test
    public void standingsLinkOpensTheStagesPageWhoseStageOpensTheLeaguePage() {
        start(EventListActivity.class);
        selectTab(4);
        // Adapter position 1 on tab 4 is the rankings link for Premier League.
        assertEquals("RANKINGS_LINK:Premier League", rows().get(1));
        row(1).performClick();
        android.content.Intent stages = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(StageListFragment.makeTag(1, "dYlOSQOD"), stages.getStringExtra(IntentFiller.FRAGMENT_TAG));
        stop();
        // A new activity is built from the started intent, so the stages page is checked as it
        // would open in its own screen.
        controller = Robolectric.buildActivity(EventListActivity.class, stages).setup();
        activity = controller.get();
        ListView stageList = (ListView) activity.findViewById(R.id.stage_list);
        waitFor(() -> stageList.getAdapter() != null);
        // Clicking the stage at position 1 replaces the content of the same activity with the
        // league page instead of starting a new one.
        stageList.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(LeaguePageFragment.getTag("lEtX2Yap"), activity.getFragmentManager().findFragmentById(android.R.id.content).getTag());
    }

    @Test
    public void notificationTapsOpenWhereTheyPoint() {
        // A URL notification opens WebViewInfo with that URL and marks its collapse id as handled
        // by the user.
        Activity screen = tap("ACTIVITY_SETTINGS_BUNDLE_URL", "http://localhost/news", "collapse1");
        android.content.Intent web = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewInfo.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost/news", web.getStringExtra("WEBVIEWINFO_ARG_URL"));
        assertTrue(NotificationTrackerFactory.getInstance().getForUserAction().isHandled("collapse1"));

        screen = tap("ACTIVITY_SETTINGS_BUNDLE_TOURNAMENT_STAGE_ID", "lEtX2Yap", null);
        assertEquals(LeaguePageFragment.class,
                Shadows.shadowOf(screen).getNextStartedActivity().getSerializableExtra(IntentFiller.FRAGMENT_CLASS));

        // With no target key, the notification opens the event list for the bundle's sport,
        // tennis.
        screen = tap(null, null, null);
        assertNotNull(screen.getFragmentManager().findFragmentByTag(EventListFragment.makeTag(Sports.TENNIS.getId())));
    }

    /** The event list screen as a tapped notification opens it, pointing at tennis and what key names. */
    private Activity tap(String key, String value, String collapseId) {
        android.os.Bundle settings = new android.os.Bundle();
        // Each tapped notification carries tennis as its sport, and at most one extra key names
        // where it points.
        settings.putInt("ACTIVITY_SETTINGS_BUNDLE_SPORT_ID", Sports.TENNIS.getId());
        if (key != null) {
            settings.putString(key, value);
        }
        // The collapse id is passed as the handled-by-user extra, and it is passed even when it is
        // null.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), EventListActivity.class)
                .putExtra("ACTIVITY_SETTINGS_BUNDLE", settings)
                .putExtra("ACTIVITY_SETTINGS_BUNDLE_HANDLED_BY_USER", collapseId);
        stop();
        controller = Robolectric.buildActivity(EventListActivity.class, intent).setup();
        activity = controller.get();
        // The notification's navigation is posted, so the looper has to run before the started
        // activity or fragment can be inspected.
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
