package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;

public final class Sports {
    /**
     * One action bar color for every sport.
     */
    private static final Sport.ActionBarConfig ACTION_BAR_CONFIG = new Sport.ActionBarConfig(R.color.sport_action_bar);

    public static final Sport SOCCER = new Sport(1, "SOCCER", "Soccer", null, ACTION_BAR_CONFIG);
    public static final Sport TENNIS = new Sport(2, "TENNIS", "Tennis", null, ACTION_BAR_CONFIG);
    public static final Sport BASKETBALL = new Sport(3, "BASKETBALL", "Basketball", null, ACTION_BAR_CONFIG);
    public static final Sport HOCKEY = new Sport(4, "HOCKEY", "Hockey", null, ACTION_BAR_CONFIG);

    /**
     * getById searches only this array. A sport constant added above must also be added here, or
     * getById returns null for it.
     */
    private static final Sport[] ALL = {SOCCER, TENNIS, BASKETBALL, HOCKEY};

    private Sports() {
    }

    /**
     * Null for an id of no known sport.
     */
    public static Sport getById(int id) {
        for (Sport sport : ALL) {
            if (sport.getId() == id) {
                return sport;
            }
        }
        return null;
    }

    /**
     * The sport chosen in the settings; soccer when none is chosen or the chosen id is unknown.
     */
    public static Sport getDefaultSport() {
        Sport sport = getById(Settings.INSTANCE.getInt(Settings.Keys.DEFAULT_SPORT));
        return sport != null ? sport : SOCCER;
    }
}
