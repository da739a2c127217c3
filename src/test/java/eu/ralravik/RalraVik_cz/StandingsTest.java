/*
 * Checks how the standings feeds of stage lEtX2Yap become StandingEntity models and then views.
 * ScreenTest's @Before runs before this class's setUp, so the download reads the sample folder
 * served by the BackendStandIn. Several tests push small feed texts through KeyValueReader and an
 * EventStandingParser into that same entity, which changes its tabs and models. show() renders an
 * entity through StandingsTabListable into a bare Activity, while openLeaguePage builds the real
 * event list screen for the stage and polls until its standings rows appear. texts, kinds, row and
 * tap turn views and model rows into strings and clicks, so each assertion compares plain lists.
 */
package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.DrawModel;
import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.data.StandingEntity.Tabs;
import eu.ralravik.RalraVik_cz.data.standings.EventStandingModel;
import eu.ralravik.RalraVik_cz.data.standings.Team;
import eu.ralravik.RalraVik_cz.data.standings.TeamGroup;
import eu.ralravik.RalraVik_cz.net.updater.StandingFeedsDownloader;
import eu.ralravik.RalraVik_cz.parser.EventStandingParser;
import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment;
import eu.ralravik.RalraVik_cz.utils.navigation.IntentFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.standings.StandingsTabListable;
import eu.ralravik.javalib.net.parser.KeyValueReader;
import eu.ralravik.javalib.net.updater.standings.StandingFeeds;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The standings of the sample Premier League stage (lEtX2Yap) served by the stand-in, and small feeds of its rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StandingsTest extends ScreenTest {
    /**
     * Header shared by the small table feeds below. The tests show it yields the three columns #,
     * Team and Pts.
     */
    private static final String HEAD = "TOS:#|Team\nDCL:Pts\nDCS:30\n\n";
    /**
     * A two-round draw with four participants. Round 1 holds Arsenal–Chelsea and
     * Liverpool–Everton, round 2 holds Arsenal–Everton, and the RQ row names event ev1, which the
     * test finds linked to the round 1 pair.
     */
    private static final String DRAW = "PA:1_Arsenal|2_Chelsea|3_Liverpool|4_Everton\nRN:1_Semi-finals|2_Final\n\nRI:1\nRK:Y\nHP:1\nAP:2\n"
            + "AE:H\nRE:2|1\nRT:0|1\nHP:3\nAP:4\nAE:A\nRE:0\nRT:1\nRQ:ev1;3;4;1;0:1;4\n\nRI:2\nHP:1\nAP:4\n";
    private StandingEntity entity;
    @Before
    public void setUp() throws Exception {
        // Downloaded anew before every test, so a test that feeds more text into entity only
        // changes its own copy.
        entity = StandingFeedsDownloader.download("lEtX2Yap");
    }

    private static void read(StandingEntity entity, StandingFeeds feed, String text) {
        // The feed argument tells the parser which model of the entity the rows belong to.
        KeyValueReader.read(text, new EventStandingParser(entity), feed);
    }

    private static List<String> texts(View view) {
        return texts(view, new ArrayList<>());
    }

    /**
     * Walks the tree depth-first in child order and keeps the text of each visible TextView with
     * non-empty text. A view that is not VISIBLE is skipped together with its whole subtree, so
     * hidden labels never show up in the lists.
     */
    private static List<String> texts(View view, List<String> texts) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    private static List<String> kinds(List<TabFragment.TabListableInterface> rows) {
        List<String> kinds = new ArrayList<>();
        for (TabFragment.TabListableInterface row : rows) {
            // Groups become "G:name/divisionType", where a missing part prints as "null". Teams
            // become their name, and any other row becomes the name of its view type.
            kinds.add(row instanceof TeamGroup ? "G:" + ((TeamGroup) row).groupName + "/" + ((TeamGroup) row).divisionType
                    : row instanceof Team ? ((Team) row).teamName : row.getViewType().name());
        }
        return kinds;
    }

    /** The standings as the list row of a league page's Standings tab draws them, for soccer. */
    private static Activity show(StandingEntity standings) {
        // A plain Activity with no app screen, so the standings row is checked on its own.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new StandingsTabListable(standings).fillView(
                new TabFragment.DetailTabSettings(LayoutInflater.from(activity), null, new FrameLayout(activity), 1)));
        return activity;
    }

    private static View row(Activity activity, int index) {
        // Children of standingsRows in display order; index 0 is the header row.
        return ((ViewGroup) activity.findViewById(R.id.standingsRows)).getChildAt(index);
    }

    /** Taps the tab with that title. */
    private static void tap(Activity activity, String title) {
        // Searches both the tab bar and the sub-tab bar and clicks every child whose text matches.
        // It assumes every child of both bars is a TextView.
        for (int id : new int[]{R.id.standingsTabs, R.id.standingsSubTabs}) {
            ViewGroup bar = (ViewGroup) activity.findViewById(id);
            for (int i = 0; i < bar.getChildCount(); i++) {
                if (((TextView) bar.getChildAt(i)).getText().toString().equals(title)) {
                    bar.getChildAt(i).performClick();
                }
            }
        }
    }

    @Test
    public void feedsFillTheModels() {
        // The sample stage has away and top scorers tables but no form table.
        assertTrue(entity.hasTab(Tabs.TABLE_AWAY) && entity.hasTab(Tabs.TOP_SCORERS) && !entity.hasTab(Tabs.TABLE_FORM));
        // The 27 rows are 1 header group, 20 teams at indices 1 to 20 and 6 info rows, as the test
        // at 494 spells out.
        assertEquals(27, entity.tableModel.dataList.size());
        // A team's columns hold only the values after rank and name: MP, W, D, L, G and Pts.
        assertEquals(Arrays.asList("19", "18", "1", "0", "47:14", "55"), ((Team) entity.tableModel.dataList.get(1)).columns.getData());
        assertEquals("8pQ3kA2m", ((Team) entity.liveTableModel.dataList.get(1)).liveEventId);
        assertEquals("Manchester City", ((Team) entity.homeTableModel.dataList.get(2)).teamName);
        assertEquals(Arrays.asList("TOP_SCORERS_HEADER", "DELIMITER", "TOP_SCORERS_ROW"), kinds(entity.topScorersModel.dataList).subList(0, 3));
        assertEquals(10, entity.topScorersModel.dataList.size());
    }

    private Activity openLeaguePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventListActivity.class);
        // Fills the intent the way the navigator does, so EventListActivity opens on the league
        // page of this stage.
        new IntentFiller().fill(intent, LeaguePageFragment.class, LeaguePageFragment.getTag("lEtX2Yap"),
                LeaguePageFragment.makeArguments(1, "lEtX2Yap"), 0, 1);
        controller = Robolectric.buildActivity(EventListActivity.class, intent).setup();
        Activity activity = controller.get();
        waitForStandings(activity);
        return activity;
    }

    private static void waitForStandings(Activity activity) throws Exception {
        // Polls up to 300 rounds, advancing the looper 10 ms each time. It asserts nothing, so a
        // timeout shows up as a failure in the caller's next check.
        for (int i = 0; i < 300 && activity.findViewById(R.id.standingsRows) == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void chosenTableStaysChosenWhenTheStandingsLoadAgain() throws Exception {
        Activity activity = openLeaguePage();
        // Away is at index 3 of the tabs, the index checked at the end.
        tap(activity, "Away");
        ViewGroup menu = (ViewGroup) activity.findViewById(R.id.league_page_menu);
        // Menu child 1 leaves the standings page, and the loop waits until its rows are gone.
        // Child 0 then brings them back, so the standings are built again.
        menu.getChildAt(1).performClick();
        for (int i = 0; i < 300 && activity.findViewById(R.id.standingsRows) != null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        menu.getChildAt(0).performClick();
        waitForStandings(activity);
        assertTrue(((ViewGroup) activity.findViewById(R.id.standingsTabs)).getChildAt(3).isSelected());
    }

    /** The Standings tab of the league page, opened as the navigator opens it. */
    @Test
    public void leaguePageStandingsTabShowsTablesAndOpensTeamsAndEvents() throws Exception {
        Activity activity = openLeaguePage();
        assertEquals(Arrays.asList("Overall", "Live", "Home", "Away", "Top Scorers"), texts(activity.findViewById(R.id.standingsTabs)));
        assertEquals(Arrays.asList("#", "Team", "MP", "W", "D", "L", "G", "Pts"), texts(row(activity, 0)));
        // Ranks are shown with a trailing dot.
        assertEquals(Arrays.asList("1.", "Liverpool", "19", "18", "1", "0", "47:14", "55"), texts(row(activity, 1)));
        assertTrue(texts(activity.findViewById(R.id.standingsRows)).containsAll(Arrays.asList("Relegation", "West Ham and Liverpool have a match in hand.")));
        tap(activity, "Top Scorers");
        assertEquals(Arrays.asList("1.", "Jamie Vardy", "17", "4"), texts(row(activity, 2)));
        row(activity, 2).performClick();
        // Tapping a top scorer row starts a new activity whose fragment tag is the player tag of
        // "vardy".
        assertEquals(FragmentFactory.makePlayerTag("vardy"), Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra(IntentFiller.FRAGMENT_TAG));

        tap(activity, "Overall");
        row(activity, 1).findViewById(R.id.llTeamContainer).performClick();
        assertEquals("PARTICIPANT_PAGE_p_liv", Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra(IntentFiller.FRAGMENT_TAG));
        tap(activity, "Live");
        // In the Live table the live score "1:1" comes between the team name and the columns.
        assertEquals(Arrays.asList("5.", "Manchester United", "1:1", "21", "8", "8", "5", "32:25", "32"), texts(row(activity, 5)));
        // The score click does not start an activity. It replaces the fragment in
        // android.R.id.content, and idling commits that replacement.
        row(activity, 5).findViewById(R.id.liveMatchScore).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("EVENT_DETAIL_8pQ3kA2m", activity.getFragmentManager().findFragmentById(android.R.id.content).getTag());
    }

    @Test
    public void eachTableHasTheLabelsOfItsOwnFeed() throws Exception {
        Path feeds = Files.createTempDirectory("feeds");
        // The temporary folder holds only three feeds: a signs feed naming two tables, a copy of
        // the sample overall table and a one-team away table built on HEAD. serve() stops the
        // previous server, so the download sees only these files.
        Files.write(feeds.resolve("ss_lEtX2Yap"), "TB:T|A\n".getBytes("UTF-8"));
        Files.copy(Paths.get("src/test/resources/feeds/st_lEtX2Yap"), feeds.resolve("st_lEtX2Yap"));
        Files.write(feeds.resolve("sa_lEtX2Yap"), ("TZ:Away\n" + HEAD + "TR:1\nTI:a\nTN:A1\nDCD:9\n").getBytes("UTF-8"));
        serve(feeds.toFile());
        StandingEntity standings = StandingFeedsDownloader.download("lEtX2Yap");
        assertEquals(Arrays.asList("#", "Team", "MP", "W", "D", "L", "G", "Pts"), ((TeamGroup) standings.tableModel.dataList.get(0)).columns.getData());
        assertEquals(Arrays.asList("#", "Team", "Pts"), ((TeamGroup) standings.awayTableModel.dataList.get(0)).columns.getData());
    }

    @Test
    public void groupsAndDividers() {
        StandingEntity groups = new StandingEntity();
        // One feed with a conference group over two named groups. The rows after B1 are checked by
        // kind only.
        read(groups, StandingFeeds.TABLE, "TZ:Groups\n" + HEAD + "TC:Eastern\nTT:Conference\nTE:Group A\n\nTR:1\nTI:a\nTN:A1\nTS:1\nDCD:9\n\n"
                + "TE:Group B\n\nTR:1\nTI:b\nTN:B1\nDCD:7\n\nTQ:Note\n");
        assertEquals(Arrays.asList("G:Eastern/Conference", "G:Group A/null", "A1", "G:Group B/null", "B1",
                "TABLE_QUALIFICATION_INFO", "TABLE_QUALIFICATION_INFO", "TABLE_POINTS_INFO"), kinds(groups.tableModel.dataList));
        // The sample's first group has neither a name nor a division type.
        assertEquals(Arrays.asList("G:null/null", "Liverpool"), kinds(entity.tableModel.dataList).subList(0, 2));
        assertEquals(Arrays.asList("Norwich", "TABLE_QUALIFICATION_INFO", "TABLE_QUALIFICATION_INFO", "TABLE_QUALIFICATION_INFO",
                "TABLE_QUALIFICATION_INFO", "TABLE_POINTS_INFO", "TABLE_QUALIFICATION_INFO"), kinds(entity.tableModel.dataList).subList(20, 27));
        // A new entity has no tabs, so the Table tab has to be added before show() renders
        // anything.
        groups.addTab(Tabs.TABLE);
        Activity activity = show(groups);
        // The top header lists the division type before the group name.
        assertEquals(Arrays.asList("Conference", "Eastern", "#", "Team", "Pts"), texts(row(activity, 0)));
        assertEquals(Arrays.asList("Group A", "#", "Team", "Pts"), texts(row(activity, 1)));
        // Row 2 is A1.
        assertEquals(activity.getColor(R.color.highlighted_background), ((ColorDrawable) row(activity, 2).getBackground()).getColor());
    }

    @Test
    public void liveDataResetWhenTheLiveTableGoes() {
        // Signs that list no live table remove the Live tab and set the copy flag, so the live
        // model holds the overall rows without a live score or live columns.
        read(entity, StandingFeeds.TABLES_SIGNS, "TB:T|H|A|S\n");
        assertFalse(entity.hasTab(Tabs.LIVE_TABLE));
        assertTrue(entity.copyTableListToLiveTable);
        Team liverpool = (Team) entity.liveTableModel.dataList.get(1);
        assertNull(liverpool.liveMatchScore);
        assertNull(liverpool.columnsLive);
        Activity activity = show(entity);
        View view = liverpool.fillView(new TabFragment.DetailTabSettings(LayoutInflater.from(activity), null, new FrameLayout(activity), 1));
        // Without live data, the live Liverpool row shows its overall values.
        assertEquals(Arrays.asList("1.", "Liverpool", "19", "18", "1", "0", "47:14", "55"), texts(view));
        // read twice by one parser: the labels are those of the feed, once, in both tables
        EventStandingParser parser = new EventStandingParser(entity);
        for (int i = 0; i < 2; i++) {
            // The same feed is read twice by one parser. The two label checks below show that the
            // three labels appear once, not doubled, in both the overall and the copied live
            // table.
            KeyValueReader.read("TZ:Overall\n" + HEAD + "TR:1\nTI:p_new\nTN:Newcastle\nDCD:60\n", parser, StandingFeeds.TABLE);
        }
        assertEquals(Arrays.asList("#", "Team", "Pts"), ((TeamGroup) entity.tableModel.dataList.get(0)).columns.getData());
        assertEquals(Arrays.asList("#", "Team", "Pts"), ((TeamGroup) entity.liveTableModel.dataList.get(0)).columns.getData());
        assertEquals("Newcastle", ((Team) entity.liveTableModel.dataList.get(1)).teamName);
        assertEquals("Newcastle", ((Team) entity.tableModel.dataList.get(1)).teamName);
    }

    @Test
    public void formTablesPerType() {
        // Signs naming only the form table, so Form ends up as the only tab.
        read(entity, StandingFeeds.TABLES_SIGNS, "TB:F\n");
        // Each ETI/ETN block opens one form type with its own teams. The TV row comes after both
        // blocks.
        read(entity, StandingFeeds.TABLE_FORM, "TZ:Form\n" + HEAD + "ETI:1\nETN:Last 5\n\nTR:1\nTI:p_liv\nTN:Liverpool\nDCD:15\n\n"
                + "TR:2\nTI:p_lei\nTN:Leicester\nDCD:12\n\nETI:2\nETN:Last 5 home\n\nTR:1\nTI:p_mci\nTN:Manchester City\nDCD:9\n\nTV:f|Top form|2E7D32\n");
        List<EventStandingModel> models = entity.formTablesModel.getStandingModels();
        // One model for each ETI block, in feed order.
        assertEquals(2, models.size());
        assertEquals(Arrays.asList("G:null/null", "Liverpool", "Leicester"), kinds(models.get(0).dataList).subList(0, 3));
        assertEquals(Arrays.asList("G:null/null", "Manchester City"), kinds(models.get(1).dataList).subList(0, 2));
        Activity activity = show(entity);
        assertEquals(Arrays.asList("Form"), texts(activity.findViewById(R.id.standingsTabs)));
        assertEquals(Arrays.asList("Last 5", "Last 5 home"), texts(activity.findViewById(R.id.standingsSubTabs)));
        tap(activity, "Last 5 home");
        // The second sub-tab shows Manchester City with its single Pts value, 9.
        assertEquals(Arrays.asList("1.", "Manchester City", "9"), texts(row(activity, 1)));
    }

    @Test
    public void drawRoundsLinkedAndShown() {
        // Only the draw is signed, so Draw ends up as the only tab.
        read(entity, StandingFeeds.TABLES_SIGNS, "TB:D\n");
        read(entity, StandingFeeds.DRAW, DRAW);
        DrawModel draw = entity.drawModel;
        DrawModel.Round semis = draw.rounds.get(1);
        DrawModel.Round fin = draw.rounds.get(2);
        // The rounds are linked both ways, and the draw's menu defaults to the first round.
        assertSame(fin, semis.nextRound);
        assertSame(semis, fin.prevRound);
        assertSame(semis, draw.menuTab.getMenu().getDefaultTab());
        DrawModel.RoundItemPair semisPair = (DrawModel.RoundItemPair) draw.dataList.get(semis).get(0);
        DrawModel.RoundItemPair finalPair = (DrawModel.RoundItemPair) draw.dataList.get(fin).get(0);
        assertEquals("Everton", semisPair.secondRoundItem.awayEventParticipant.name);
        // The final's first item is the one the semi-final pair advances to, and it points back to
        // that pair.
        assertSame(finalPair.firstRoundItem, semisPair.nextRoundItem);
        assertSame(semisPair, finalPair.prevFirstRoundItemPair);
        assertSame(semisPair, draw.eventToDrawItem.get("ev1").roundItemPair);
        Activity activity = show(entity);
        assertEquals(Arrays.asList("Draw"), texts(activity.findViewById(R.id.standingsTabs)));
        assertEquals(Arrays.asList("Semi-finals", "Final"), texts(activity.findViewById(R.id.standingsSubTabs)));
        // A round row lists the names together with their results, first pair then second.
        assertEquals(Arrays.asList("Arsenal", "2  1", "Chelsea", "0  1", "Liverpool", "0", "Everton", "1"), texts(row(activity, 0)));
        tap(activity, "Final");
        assertEquals(Arrays.asList("Arsenal", "Everton"), texts(row(activity, 0)));
    }

    @Test
    public void qualificationColours() {
        Activity activity = show(entity);
        for (int rank = 1; rank <= 20; rank++) {
            // Ranks 1–4, 5 and 18–20 each expect their own tile colour. Every other rank expects 0
            // and dark text, while coloured tiles expect white text.
            int expected = rank <= 4 ? 0xFF1565C0 : rank == 5 ? 0xFFEF6C00 : rank >= 18 ? 0xFFC62828 : 0;
            TextView tile = (TextView) row(activity, rank).findViewById(R.id.tvRank);
            assertEquals("rank " + rank, expected, ((GradientDrawable) tile.getBackground()).getColor().getDefaultColor());
            assertEquals(activity.getColor(expected != 0 ? R.color.white : R.color.fcl_black_like), tile.getCurrentTextColor());
        }
    }
}
