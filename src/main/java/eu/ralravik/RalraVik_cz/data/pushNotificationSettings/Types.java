package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.sportList.Sport;

/**
 * The notification kinds, named in a push's settings list by their constant's name.
 */
public enum Types implements Type {
    LINEUPS,
    HIGHLIGHT,
    START,
    GOAL,
    RED_CARD,
    GAME_RESULT,
    PERIOD_RESULT,
    FINAL_RESULT;

    /**
     * Translation TRANS_NOTIFICATION_ + name + _ + sport id where the sport has its own word
     * (PERIOD_RESULT: half-time, set, quarter...), else TRANS_NOTIFICATION_ + name.
     */
    @Override
    public String getTypeName(Sport sport) {
        String sportKey = "TRANS_NOTIFICATION_" + name() + "_" + sport.getId();
        String sportName = Translate.get(sportKey);
        // A result equal to the key counts as no sport-specific text; e.g. PERIOD_RESULT for sport
        // 2 tries TRANS_NOTIFICATION_PERIOD_RESULT_2 first.
        return sportName.equals(sportKey) ? Translate.get("TRANS_NOTIFICATION_" + name()) : sportName;
    }
}
