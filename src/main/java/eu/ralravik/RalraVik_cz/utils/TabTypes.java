package eu.ralravik.RalraVik_cz.utils;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;

/**
 * The main tabs of the event list: all matches, live matches, My Games, My Teams and standings.
 */
public enum TabTypes {
    /**
     * Each tab text is looked up through Translate when getTabString is called, not when the enum
     * is made.
     */
    MATCHES("TRANS_MENU_ALL_MATCHES"),
    LIVE_MATCHES("TRANS_MENU_LIVE_MATCHES"),
    MYGAMES("TRANS_MENU_MY_GAMES"),
    MYTEAMS("TRANS_MENU_MY_TEAMS"),
    TABLES("TRANS_MENU_STANDINGS");

    private final String translateKey;

    TabTypes(String translateKey) {
        this.translateKey = translateKey;
    }

    /**
     * Translated on every call; nothing is cached in the enum.
     */
    public String getTabString() {
        return Translate.get(translateKey);
    }

    /**
     * Read from the config on each call, so the answer follows the current config value.
     */
    public static boolean hasMyTeamsTab() {
        return Config.getBool(Keys.MY_TEAMS_ENABLED);
    }
}
