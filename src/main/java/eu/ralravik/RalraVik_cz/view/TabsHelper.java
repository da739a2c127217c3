/*
 * Builds the main tab bar through the given TabsFactory as soon as it is constructed, and keeps
 * references to the favourites tabs so their badges can be updated later. Tabs are added in a
 * fixed order: matches, live, my games, my teams only when TabTypes.hasMyTeamsTab() is true, and
 * then tables.
 */
package eu.ralravik.RalraVik_cz.view;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.TabsFactory;
import eu.ralravik.RalraVik_cz.utils.TabTypes;

public class TabsHelper {

    public static final String TAB_ID = "tabid";
    private final TabsFactory tabsFactory;
    private MainTabView myGamesTab;
    private MainTabView myTeamsTab;

    public TabsHelper(TabsFactory tabsFactory) {
        this.tabsFactory = tabsFactory;
        initTabs();
    }

    private void initTabs() {
        tabsFactory.createAndAddTabView(TabTypes.MATCHES.getTabString(), R.drawable.ic_mt_all_games, R.drawable.ic_mt_all_games_active);
        tabsFactory.createAndAddTabView(TabTypes.LIVE_MATCHES.getTabString(), R.drawable.ic_mt_live, R.drawable.ic_mt_live_active);
        myGamesTab = tabsFactory.createAndAddTabView(TabTypes.MYGAMES.getTabString(), R.drawable.ic_mt_my_games, R.drawable.ic_mt_my_games_active);
        // When this is false, myTeamsTab stays null and setMyTeamsCount does nothing.
        if (TabTypes.hasMyTeamsTab()) {
            myTeamsTab = tabsFactory.createAndAddTabView(TabTypes.MYTEAMS.getTabString(), R.drawable.ic_mt_my_teams, R.drawable.ic_mt_my_teams_active);
        }
        tabsFactory.createAndAddTabView(TabTypes.TABLES.getTabString(), R.drawable.ic_mt_standings, R.drawable.ic_mt_standings_active);
    }

    public void setMyGamesCount(int count) {
        if(myGamesTab != null) {
            setMyFavouriteItemBadgesCount(myGamesTab, count);
        }
    }

    public void setMyTeamsCount(int count) {
        if(myTeamsTab != null) {
            setMyFavouriteItemBadgesCount(myTeamsTab, count);
        }
    }

    private void setMyFavouriteItemBadgesCount(MainTabView tabView, int value) {
        String count;
        // Zero produces an empty badge string rather than "0". Any other value is shown as it is,
        // so 5 becomes "5" and -1 becomes "-1".
        if (value == 0) {
            count = "";
        } else {
            count = "" + value;
        }

        tabView.setBadge(count);
    }
}
