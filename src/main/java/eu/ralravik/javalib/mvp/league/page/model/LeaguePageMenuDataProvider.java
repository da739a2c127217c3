package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.javalib.data.league.page.Section;
import eu.ralravik.javalib.mvp.menu.model.MenuDataProvider;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.List;

/**
 * The league page menu: the tabs Standings, Results and Fixtures. Asking for a tab's data tells
 * the section update listener the tab's section (null for a key that is no tab of this menu); the
 * data comes with onLoadFinished and goes to the listener of the last tab asked for, again with
 * every later load.
 */
public class LeaguePageMenuDataProvider<D> implements MenuDataProvider<Tab, D> {
    private final Tab standingsTab;
    private final Tab resultsTab;
    private final Tab fixturesTab;
    private final SectionUpdateListener sectionUpdateListener;
    private final List<Tab> menu;
    private DataListener<D> dataListener;

    public LeaguePageMenuDataProvider(Tab standingsTab, Tab resultsTab, Tab fixturesTab,
                                      SectionUpdateListener sectionUpdateListener, MenuFactoryImpl menuFactory) {
        this.standingsTab = standingsTab;
        this.resultsTab = resultsTab;
        this.fixturesTab = fixturesTab;
        this.sectionUpdateListener = sectionUpdateListener;
        // Tabs are added in this order, so the menu lists Standings, Results and Fixtures.
        Menu tabs = menuFactory.make();
        tabs.addTab(standingsTab);
        tabs.addTab(resultsTab);
        tabs.addTab(fixturesTab);
        menu = tabs.getMenuTabs();
    }

    @Override
    public List<Tab> getMenu() {
        return menu;
    }

    @Override
    public void loadData(Tab key, DataListener<D> listener) {
        // The listener is replaced before the section update, so data loaded in response goes to
        // the tab just asked for. Earlier listeners get nothing more.
        dataListener = listener;
        sectionUpdateListener.onSectionUpdate(getSection(key));
    }

    private Section getSection(Tab tab) {
        // Tabs are matched by identity, not equals, so only the instances passed in map to
        // sections.
        if (tab == standingsTab) {
            return Section.STANDINGS;
        } else if (tab == resultsTab) {
            return Section.RESULTS;
        } else if (tab == fixturesTab) {
            return Section.FIXTURES;
        }
        return null;
    }

    /**
     * A null section data provider delivers nothing.
     */
    public void onLoadFinished(SectionDataProvider<D> sectionDataProvider) {
        // Before the first loadData nothing is delivered. After it, every finished load goes to
        // the listener of the last tab asked for.
        if (dataListener != null && sectionDataProvider != null) {
            dataListener.onDataLoaded(sectionDataProvider.getData());
        }
    }

    /**
     * The data of one section.
     */
    public interface SectionDataProvider<D> {
        D getData();
    }

    /**
     * Told the section whose data the menu wants.
     */
    public interface SectionUpdateListener {
        void onSectionUpdate(Section section);
    }
}
