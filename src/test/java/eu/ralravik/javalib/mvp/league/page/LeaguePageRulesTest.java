/*
 * Feeds literal text through the league page parsers and through a menu presenter, then checks the
 * resulting models. FEED is key:value text read by KeyValueReader, with blank lines ending rows;
 * ARCHIVE is an indented tree read by NodeReader. The parse helpers build each parser with a
 * chosen stage id, and position renders the selection as "group,child". The menu test wires a
 * presenter to a recording view and a map-backed State. It then replays load, clicks, save and a
 * second screen's load.
 */
package eu.ralravik.javalib.mvp.league.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eu.ralravik.javalib.data.league.page.Section;
import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageFactoryProviderImpl;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageMenuDataProvider;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModel;
import eu.ralravik.javalib.mvp.league.page.model.MenuFactoryImpl;
import eu.ralravik.javalib.mvp.menu.model.MenuModelImpl;
import eu.ralravik.javalib.mvp.menu.presenter.MenuPresenterImpl;
import eu.ralravik.javalib.mvp.menu.view.MenuView;
import eu.ralravik.javalib.net.parser.KeyValueReader;
import eu.ralravik.javalib.net.parser.NodeReader;
import eu.ralravik.javalib.parser.leaguePage.LeaguePageParser;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.TabFactory;
import eu.ralravik.javalib.tabMenu.tools.MenuOpenPathValidatorImpl;
import eu.ralravik.sharedlib.data.dialog.PositionHolderFactory;
import eu.ralravik.sharedlib.data.leagueArchive.HistoryStage;
import eu.ralravik.sharedlib.data.leagueArchive.HistoryStageFactoryImpl;
import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModel;
import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModelBuilder;
import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModelParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The league page's rules: feed keys, the selected season or stage, the menu's tab choice. */
public class LeaguePageRulesTest {
    /**
     * Four rows: the league keys plus THI:before-name; a THS-only row; a season row that starts
     * with THN; another THN row. The ZZZ line does not stop the parse.
     */
    private static final String FEED = "OAC:2\nOAD:x\nOAE:England\nZZZ:unknown\nOAF:Premier League\nOAI:dYlOSQOD\n"
            + "THI:before-name\n\nTHS:no-name\n\nTHN:2019/2020\nTHI:t1\nTHS:s1\nTHT:3\n\nTHN:2018/2019\nTHS:s0\n";
    /**
     * Three rows. The first has country England, tournament Premier League and groups Main (s1)
     * and Play Offs (s2). The second has empty country and tournament and groups Final (s3) and
     * Replay (s4). The third has only the tournament Cup, with group Round 1 (s5).
     */
    private static final String ARCHIVE = "TA\n RW\n  TSC\n   VA:England\n   TST\n    VA:Premier League\n"
            + "    TSG\n     VA:Main\n     TSI:s1\n    TSG\n     VA:Play Offs\n     TSI:s2\n"
            + " RW\n  TSC\n   VA:\n   TST\n    VA:\n    TSG\n     VA:Final\n     TSI:s3\n    TSG\n     VA:Replay\n     TSI:s4\n"
            + " RW\n  TSC\n   VA:\n   TST\n    VA:Cup\n    TSG\n     VA:Round 1\n     TSI:s5\n";

    private static LeaguePageModel parseLeague(String stageId) {
        // The context passed to the reader is null; the stage id picks which season is selected.
        return KeyValueReader.read(FEED, new LeaguePageParser(new LeaguePageFactoryProviderImpl(),
                new LeagueArchiveModelBuilder(), stageId), null);
    }

    private static LeagueArchiveModel parseArchive(String archive, String stageId) {
        return new LeagueArchiveModelParser(stageId, new LeagueArchiveModelBuilder(), new PositionHolderFactory(),
                new HistoryStageFactoryImpl()).parse(NodeReader.read(archive));
    }

    private static String position(LeagueArchiveModel model) {
        // Group and child positions joined with a comma, as in "0,1"; -1 means nothing is selected
        // at that level.
        return model.getSelectedStagePosition().getGroupPosition() + "," + model.getSelectedStagePosition().getChildPosition();
    }

    @Test
    public void leagueFeedKeysFillTheModelAndSeasonRowsStartWithTheirName() {
        LeaguePageModel model = parseLeague("s0");
        assertEquals("Premier League", model.leagueName());
        assertEquals("England", model.countryName());
        assertEquals(0, model.countryId());
        assertEquals(2, model.standingsType());
        assertEquals("dYlOSQOD", model.tournamentId());
        // Two seasons: the first row and the THS-only row have no THN name, and neither gives a
        // season.
        assertEquals(2, model.seasons().getStages().size());
        HistoryStage first = model.seasons().getStages().get(0).getModel();
        assertEquals("2019/2020", model.seasons().getStages().get(0).getTitle());
        assertEquals("t1", first.getTournamentId());
        assertEquals("s1", first.getTournamentStageId());
        assertEquals(3, first.getStatsType());
        assertTrue(model.seasons().hasStages());
    }

    @Test
    public void selectedSeasonIsTheRowOfTheStageOrNone() {
        // s0 is in the second season row and s1 in the first. Seasons have no children here, so
        // the child part is -1.
        assertEquals("1,-1", position(parseLeague("s0").seasons()));
        assertEquals("0,-1", position(parseLeague("s1").seasons()));
        assertEquals("-1,-1", position(parseLeague("other").seasons()));
    }

    @Test
    public void archiveGroupsStagesAndSelectsByListPosition() {
        LeagueArchiveModel model = parseArchive(ARCHIVE, "s2");
        List<String> titles = new ArrayList<>();
        model.getStages().forEach(item -> titles.add(item.getTitle() + item.getChildren().size()));
        // The first row keeps its two groups as children under "country - tournament". The second
        // row, with both names empty, is flattened into its groups. The third is titled by its
        // tournament alone and keeps one child.
        assertEquals(Arrays.asList("England - Premier League2", "Final0", "Replay0", "Cup1"), titles);
        // s2 is Play Offs: row 0, child 1.
        assertEquals("0,1", position(model));
        // A flattened group's stage is a top-level row; a later group counts the rows before it.
        assertEquals("2,-1", position(parseArchive(ARCHIVE, "s4")));
        // Cup is the fourth row, after the two flattened ones, so s5 is row 3, child 0.
        assertEquals("3,0", position(parseArchive(ARCHIVE, "s5")));
        assertEquals("-1,-1", position(parseArchive(ARCHIVE, "none")));
        assertTrue(model.hasStages());
        // An archive with a single stage, or an empty one, counts as having no stages.
        assertFalse(parseArchive("TA\n RW\n  TSC\n   VA:England\n   TST\n    VA:PL\n    TSG\n     VA:Main\n     TSI:s1\n", "s1").hasStages());
        assertFalse(parseArchive("", "s1").hasStages());
    }

    @Test
    public void menuTabAsksForItsSectionAndRestoresTheSavedTab() {
        List<Section> asked = new ArrayList<>();
        Tab standings = TabFactory.make("Standings");
        LeaguePageMenuDataProvider<String> provider = new LeaguePageMenuDataProvider<>(standings,
                TabFactory.make("Results"), TabFactory.make("Fixtures"), asked::add, new MenuFactoryImpl());
        MenuModelImpl<Tab, String> model = new MenuModelImpl<>();
        List<String> shown = new ArrayList<>();
        // A one-element array, so the anonymous view can store the listener the presenter hands
        // it.
        MenuView.OnMenuClickListener[] click = new MenuView.OnMenuClickListener[1];
        MenuView<Tab> menuView = new MenuView<Tab>() {
            @Override
            public void setMenu(List<Tab> menu, int selected) {
                // Records the title of the selected tab each time the menu is set.
                shown.add("menu:" + menu.get(selected).getTitle());
            }

            @Override
            public void setOnMenuClickListener(OnMenuClickListener listener) {
                click[0] = listener;
            }
        };
        MapState state = new MapState();
        MenuPresenterImpl<Tab, String, Map<String, Integer>> presenter = new MenuPresenterImpl<>(menuView,
                data -> shown.add("data:" + data), model, new MenuOpenPathValidatorImpl());
        // Loads from an empty state before any data arrives, so nothing saved is found.
        presenter.onLoad(state);

        model.setData(provider);
        // Setting data selects the first tab and requests its section.
        assertEquals(Arrays.asList(Section.STANDINGS), asked);
        // Finishing the load passes the data on to the presenter's data callback.
        provider.onLoadFinished(() -> "table");
        assertEquals("data:table", shown.get(shown.size() - 1));

        click[0].onMenuClick(2);
        // Position 5 is past the three tabs and requests nothing; clicking 2 a second time
        // requests nothing more.
        click[0].onMenuClick(5);
        click[0].onMenuClick(2);
        assertEquals(Arrays.asList(Section.STANDINGS, Section.FIXTURES), asked);
        standings.setTitle("Draw");
        provider.onLoadFinished(() -> "fixtures");
        // On load finish the menu is set again with Fixtures still selected, and only then is the
        // data shown.
        assertEquals(Arrays.asList("menu:Fixtures", "data:fixtures"), shown.subList(shown.size() - 2, shown.size()));

        // A new screen's presenter on a new model selects the saved tab once there is data.
        presenter.onSave(state);
        MenuModelImpl<Tab, String> newModel = new MenuModelImpl<>();
        // A fresh presenter with an empty model reads the saved tab from the same state.
        new MenuPresenterImpl<Tab, String, Map<String, Integer>>(menuView, data -> { }, newModel,
                new MenuOpenPathValidatorImpl()).onLoad(state);
        newModel.setData(provider);
        // The saved tab is applied once setData runs, so the provider is asked for FIXTURES, not
        // STANDINGS.
        assertEquals(2, newModel.getSelected());
        assertEquals(Section.FIXTURES, asked.get(asked.size() - 1));
    }

    /**
     * A State backed by a HashMap. getInt returns the default for keys never put, which is what a
     * first load reads.
     */
    private static final class MapState implements State<Map<String, Integer>> {
        private final Map<String, Integer> values = new HashMap<>();

        @Override
        public Map<String, Integer> getStorage() {
            return values;
        }

        @Override
        public void putInt(String key, int value) {
            values.put(key, value);
        }

        @Override
        public int getInt(String key, int defaultValue) {
            return values.getOrDefault(key, defaultValue);
        }
    }
}
