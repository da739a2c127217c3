/*
 * Tests the league page, its season and stage archive dialogs, and the stages page. Each test
 * builds EventListActivity from an intent that names the fragment to show, then reads the
 * resulting views. The helpers turn the list, tabs and dialog rows into plain strings, so one
 * equality check covers a whole screen. Several tests first copy the sample feeds into a temporary
 * directory and delete or overwrite one file, then pass that directory to serve. Because loading
 * is asynchronous, each step waits on a condition before asserting.
 */
package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.mvp.league.page.model.LoadMoreRow;
import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment;
import eu.ralravik.RalraVik_cz.mvp.standing.list.stage.view.StageListFragment;
import eu.ralravik.RalraVik_cz.utils.navigation.IntentFiller;
import eu.ralravik.sharedlib.data.dialog.DialogItem;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** League page, season archive and stages page with the sample feeds, opened as the navigator opens them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeaguePageTest extends ScreenTest {
    /** As NavigatorImpl.showLeaguePage / showLeagueStagesPage: an intent to EventListActivity naming the fragment. */
    private void open(Class<?> fragmentClass, String tag, Bundle arguments) {
        // Builds the intent the app's navigator would build, so the activity finds the fragment
        // class, tag and arguments where it looks for them; setup() drives the activity to
        // resumed, and both inherited fields are replaced so every helper reads the new instance.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EventListActivity.class);
        new IntentFiller().fill(intent, fragmentClass, tag, arguments, 0, 1);
        controller = Robolectric.buildActivity(EventListActivity.class, intent).setup();
        activity = controller.get();
    }

    private void openLeague(String stageId) {
        // The tag and arguments come from the fragment's own factory methods, so a lookup by tag
        // matches the one the app makes.
        open(LeaguePageFragment.class, LeaguePageFragment.getTag(stageId), LeaguePageFragment.makeArguments(1, stageId));
        // Waits for both the header name and the list adapter, because they are filled by separate
        // loads and either can finish first.
        waitFor(() -> text(R.id.league_header_name).length() > 0 && rows() != null);
    }

    private Fragment shown() {
        // The page fragment sits in the activity's content container, so this returns whatever
        // page is on top after a navigation or a back-stack pop.
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private ListView list() {
        return (ListView) activity.findViewById(R.id.league_page_list);
    }

    /** Home team per event row, "MORE" for the load more row; null before the first data. */
    private List<String> rows() {
        // Returning null instead of an empty list lets a waitFor tell "not loaded yet" apart from
        // "loaded with no rows".
        if (list() == null || list().getAdapter() == null) {
            return null;
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list().getCount(); i++) {
            Object item = list().getItemAtPosition(i);
            if (item instanceof EventEntity) {
                // Each event shows as its home team name and each paging row as "MORE"; any other
                // item type is skipped, so headers never appear in the result.
                rows.add(((EventEntity) item).getModel().homeName);
            } else if (item instanceof LoadMoreRow) {
                rows.add("MORE");
            }
        }
        return rows;
    }

    private List<String> tabs() {
        ViewGroup menu = (ViewGroup) activity.findViewById(R.id.league_page_menu);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView tab = (TextView) menu.getChildAt(i);
            // A "*" prefix marks the selected tab, so for example ["*Standings", "Results",
            // "Fixtures"] means the first tab is active.
            tabs.add((tab.isSelected() ? "*" : "") + tab.getText());
        }
        return tabs;
    }

    private void selectTab(int index, List<String> expectedRows) {
        ((ViewGroup) activity.findViewById(R.id.league_page_menu)).getChildAt(index).performClick();
        // The click only starts a load, so the method returns once the rows equal the expected
        // list rather than right after the click.
        waitFor(() -> expectedRows.equals(rows()));
    }

    private void click(ListView listView, int position) {
        // Builds the row view from the adapter and passes it with its position as both position
        // and id; idling the main looper then runs whatever the click listener posted.
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
        ShadowLooper.idleMainLooper();
    }

    private void loadMore() {
        // Re-reads the list on every pass, so a list that grows after a load-more click is still
        // scanned to its current end.
        for (int i = 0; i < list().getCount(); i++) {
            if (list().getItemAtPosition(i) instanceof LoadMoreRow) {
                click(list(), i);
            }
        }
    }

    private View dialog() {
        // Idling first lets the pending fragment transaction that adds the dialog commit; without
        // it, the lookup by tag would return null.
        ShadowLooper.idleMainLooper();
        return activity.getFragmentManager().findFragmentByTag("list_view_dialog_tag").getView();
    }

    private static String label(View row) {
        TextView label = (TextView) row.findViewById(R.id.item_label);
        // A bold label comes back with a "*" prefix, which is how the dialogs mark the current
        // season or stage; a null typeface counts as not bold.
        return (label.getTypeface() != null && label.getTypeface().isBold() ? "*" : "") + label.getText();
    }

    @Test
    public void leaguePageShowsHeaderTabsListsAndPages() throws Exception {
        // The Premier League stage from the sample feeds, used by most tests here.
        openLeague("lEtX2Yap");
        assertTrue(shown() instanceof LeaguePageFragment);
        assertEquals("Premier League", activity.getTitle().toString());
        assertEquals("England", text(R.id.league_header_country));
        assertEquals("Premier League 2019/2020", text(R.id.league_header_name));
        assertEquals(View.VISIBLE, visibility(R.id.league_header_season_archive));
        // The stage archive button stays hidden with the default feeds;
        // stageArchiveListsGroupedStages writes an archive feed that makes it visible.
        assertEquals(View.GONE, visibility(R.id.league_header_stage_archive));
        // The Standings tab shows the stage's standings (StandingsTest).
        assertEquals(Arrays.asList("*Standings", "Results", "Fixtures"), tabs());
        assertEquals(View.GONE, visibility(R.id.empty_screen_layout));

        // The Results tab first shows three events and then a paging row.
        selectTab(1, Arrays.asList("Arsenal", "Everton", "Manchester United", "MORE"));
        assertEquals(Arrays.asList("Standings", "*Results", "Fixtures"), tabs());
        assertEquals(View.GONE, visibility(R.id.empty_screen_layout));
        loadMore();
        // After one page load the list has five events and no "MORE" row, so the second page ended
        // the section.
        waitFor(() -> Arrays.asList("Arsenal", "Everton", "Manchester United", "Chelsea", "Tottenham").equals(rows()));

        // Each section pages on its own.
        selectTab(2, Arrays.asList("Tottenham", "Newcastle", "Liverpool"));
        // Coming back to Results shows all five rows again, so the rows already paged in are kept
        // rather than reloaded.
        selectTab(1, Arrays.asList("Arsenal", "Everton", "Manchester United", "Chelsea", "Tottenham"));

        // A recreated page reopens on its tab, with the load kept for it.
        controller.recreate();
        // recreate() replaces the activity instance, so the field must be re-read before any
        // helper uses it.
        activity = controller.get();
        // Waits for a non-empty list rather than a specific one, so the asserts below check the
        // restored tab and rows exactly.
        waitFor(() -> rows() != null && rows().size() > 0);
        assertEquals(Arrays.asList("Standings", "*Results", "Fixtures"), tabs());
        assertEquals(Arrays.asList("Arsenal", "Everton", "Manchester United", "Chelsea", "Tottenham"), rows());
        assertEquals("Premier League 2019/2020", text(R.id.league_header_name));
    }

    @Test
    public void seasonArchiveSwitchesSeasons() throws Exception {
        openLeague("lEtX2Yap");
        // Opens the season archive dialog from the header.
        activity.findViewById(R.id.league_header_season_archive).performClick();
        View dialog = dialog();
        assertEquals("Premier League", ((TextView) dialog.findViewById(R.id.listview_dialog_header_title)).getText().toString());
        ListView seasons = (ListView) ((ViewGroup) dialog.findViewById(R.id.list_view_dialog_holder)).getChildAt(0);
        // Row 0 is the open season, shown bold; row 1 is the earlier season.
        assertEquals("*2019/2020", label(seasons.getAdapter().getView(0, null, seasons)));
        assertEquals("2018/2019", label(seasons.getAdapter().getView(1, null, seasons)));

        click(seasons, 1);
        // Picking a season shows a page whose stage argument is the other stage ID, and its header
        // must update as well.
        waitFor(() -> shown().getArguments().getString("ARG_TOURNAMENT_STAGE_ID").equals("Wd9Kp2Lm")
                && text(R.id.league_header_name).equals("Premier League 2018/2019"));
        // The earlier season's Results tab lists a single event.
        selectTab(1, Arrays.asList("Brighton"));
        // The earlier season stays below the new one.
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        // Popping the back stack shows the first page again, so choosing a season added a new page
        // instead of replacing the old one.
        assertEquals("lEtX2Yap", shown().getArguments().getString("ARG_TOURNAMENT_STAGE_ID"));
    }

    private static Path copyFeeds() throws Exception {
        // Copies every sample feed into a new temporary directory, so a test can delete or rewrite
        // one file without touching the shared feed directory.
        Path feeds = Files.createTempDirectory("feeds");
        for (File feed : FEEDS.listFiles()) {
            Files.copy(feed.toPath(), feeds.resolve(feed.getName()));
        }
        return feeds;
    }

    @Test
    public void aTabWhoseFeedFailsShowsItsMessageAlone() throws Exception {
        Path feeds = copyFeeds();
        // Removes one feed file from the copy; opening the Results tab then fails on its own while
        // the header and other tabs still load.
        Files.delete(feeds.resolve("lr_lEtX2Yap_0"));
        serve(feeds.toFile());
        openLeague("lEtX2Yap");
        ((ViewGroup) activity.findViewById(R.id.league_page_menu)).getChildAt(1).performClick();
        waitFor(() -> visibility(R.id.fragment_network_error) == View.VISIBLE);
        // The list becomes INVISIBLE, not GONE, while the network error view is shown over it.
        assertEquals(View.INVISIBLE, visibility(R.id.league_page_list));
    }

    @Test
    public void stageArchiveListsGroupedStages() throws Exception {
        Path feeds = copyFeeds();
        // Overwrites the archive feed with two entries: the first holds two stages under
        // England/Premier League, and the second has an empty first value and a one-stage
        // tournament named Cup.
        Files.write(feeds.resolve("la_dYlOSQOD"), ("TA\n RW\n  TSC\n   VA:England\n   TST\n    VA:Premier League\n"
                + "    TSG\n     VA:Main\n     TSI:lEtX2Yap\n    TSG\n     VA:Play Offs\n     TSI:pL4yOf5s\n"
                + " RW\n  TSC\n   VA:\n   TST\n    VA:Cup\n    TSG\n     VA:Final\n     TSI:cUp7Fn1l\n").getBytes("UTF-8"));
        serve(feeds.toFile());
        openLeague("lEtX2Yap");
        assertEquals(View.VISIBLE, visibility(R.id.league_header_stage_archive));
        // Once the archive has data, the header shows a stage archive label built from the open
        // stage's path, "England - Premier League (Main)".
        assertEquals("England - Premier League (Main)", text(R.id.league_header_stage_archive));

        activity.findViewById(R.id.league_header_stage_archive).performClick();
        View dialog = dialog();
        assertEquals("Premier League - 2019/2020", ((TextView) dialog.findViewById(R.id.listview_dialog_header_title)).getText().toString());
        ExpandableListView stages = (ExpandableListView) ((ViewGroup) dialog.findViewById(R.id.list_view_dialog_holder)).getChildAt(0);
        // The two feed entries give two groups, and the second group's title is the tournament
        // name "Cup".
        assertEquals(2, stages.getExpandableListAdapter().getGroupCount());
        assertEquals("Cup", ((DialogItem<?>) stages.getExpandableListAdapter().getGroup(1)).getTitle());
        // The open stage is the first child of the first group and is shown bold.
        View selected = stages.getExpandableListAdapter().getChildView(0, 0, false, null, stages);
        assertEquals("*Main", label(selected));
        View playOffs = stages.getExpandableListAdapter().getChildView(0, 1, true, null, stages);
        assertEquals("Play Offs", label(playOffs));
        // Group 0 is expanded first, because a child only gets a flat list position while its
        // group is open.
        stages.expandGroup(0);
        stages.performItemClick(playOffs, stages.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        ShadowLooper.idleMainLooper();
        // Picking Play Offs opens the page for that stage's ID.
        assertEquals("pL4yOf5s", shown().getArguments().getString("ARG_TOURNAMENT_STAGE_ID"));
    }

    @Test
    public void stageDialogOpensAStageShownWithoutAGroup() throws Exception {
        Path feeds = copyFeeds();
        // The second entry has an empty country and tournament and a single stage, so the dialog
        // has no title to group it under.
        Files.write(feeds.resolve("la_dYlOSQOD"), ("TA\n RW\n  TSC\n   VA:Italy\n   TST\n    VA:Serie Alfa\n"
                + "    TSG\n     VA:Regular season\n     TSI:lEtX2Yap\n    TSG\n     VA:Relegation round\n     TSI:rElG4r0d\n"
                + " RW\n  TSC\n   VA:\n   TST\n    VA:\n    TSG\n     VA:Super Cup final\n     TSI:sUpCp0f1\n").getBytes("UTF-8"));
        serve(feeds.toFile());
        openLeague("lEtX2Yap");
        activity.findViewById(R.id.league_header_stage_archive).performClick();
        ExpandableListView stages = (ExpandableListView) ((ViewGroup) dialog().findViewById(R.id.list_view_dialog_holder)).getChildAt(0);
        // That stage is drawn as group 1 itself, labelled with the stage name instead of a
        // tournament title.
        View superCup = stages.getExpandableListAdapter().getGroupView(1, false, null, stages);
        assertEquals("Super Cup final", label(superCup));
        // Clicking the group row opens that stage directly, since it has no children to expand.
        stages.performItemClick(superCup, stages.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
        ShadowLooper.idleMainLooper();
        assertEquals("sUpCp0f1", shown().getArguments().getString("ARG_TOURNAMENT_STAGE_ID"));
    }

    @Test
    public void stagesPageOpensTheLeaguePageOfAStage() throws Exception {
        // Opens the stages page for the archive ID used in the tests above, this time with the
        // default feeds.
        open(StageListFragment.class, StageListFragment.makeTag(1, "dYlOSQOD"), StageListFragment.makeArguments(1, "dYlOSQOD"));
        ListView stages = (ListView) activity.findViewById(R.id.stage_list);
        waitFor(() -> stages.getAdapter() != null);
        assertEquals(2, stages.getCount());
        assertEquals("England - Premier League", ((DialogItem<?>) stages.getItemAtPosition(0)).getTitle());
        assertEquals("Main", ((DialogItem<?>) stages.getItemAtPosition(1)).getTitle());
        // Row 0 is the disabled "country - tournament" header and row 1 is its only stage, so only
        // row 1 can be clicked.
        assertTrue(!stages.getAdapter().isEnabled(0));

        // Clicking the stage replaces the stages page with a league page and waits for that page's
        // header.
        click(stages, 1);
        assertTrue(shown() instanceof LeaguePageFragment);
        waitFor(() -> text(R.id.league_header_name).equals("Premier League 2019/2020"));
    }
}
