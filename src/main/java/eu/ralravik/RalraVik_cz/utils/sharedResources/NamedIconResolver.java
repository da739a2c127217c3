/*
 * Maps short icon names to drawable resource ids through one shared instance and a fixed static
 * table. resolve returns 0 for any name the table does not list.
 */
package eu.ralravik.RalraVik_cz.utils.sharedResources;

import eu.ralravik.RalraVik_cz.R;

import java.util.HashMap;

public final class NamedIconResolver {
    /**
     * The only instance, since the constructor is private; the table itself is static.
     */
    public static final NamedIconResolver INSTANCE = new NamedIconResolver();
    // Icon name to drawable resource id; lookups with keys or values of the wrong type miss instead of failing.
    private static final HashMap<String, Integer> map = new HashMap<String, Integer>() {
        {
            put("cricket_ball", R.drawable.ic_incident_cricket_ball);
            put("cricket_bat", R.drawable.ic_incident_cricket_bat);
            // The short result codes map to the h2h drawables, and the 'o' suffix selects the
            // overtime variant of a loss or win.
            put("d", R.drawable.ic_h2h_draw);
            put("l", R.drawable.ic_h2h_lost);
            put("lo", R.drawable.ic_h2h_lost_overtime);
            put("w", R.drawable.ic_h2h_win);
            put("wo", R.drawable.ic_h2h_win_overtime);
            // Several names share one drawable: attendance and funfact use the fact icon, while
            // exclamation, missed and penalty use the exclamation icon.
            put("attendance", R.drawable.ic_incident_fact);
            put("corner", R.drawable.ic_incident_corner);
            put("exclamation", R.drawable.ic_incident_exclamation);
            put("funfact", R.drawable.ic_incident_fact);
            put("injury", R.drawable.ic_incident_injury);
            put("lineup1", R.drawable.ic_incident_lineup);
            put("missed", R.drawable.ic_incident_exclamation);
            put("penalty", R.drawable.ic_incident_exclamation);
            put("r_card", R.drawable.ic_incident_red_card);
            put("soccer_ball", R.drawable.ic_incident_soccer_ball);
            put("soccer_ball_own", R.drawable.ic_incident_soccer_own_goal);
            put("substitution", R.drawable.ic_incident_substitution);
            put("time", R.drawable.ic_incident_time);
            put("whistle", R.drawable.ic_incident_whistle);
            put("y_card", R.drawable.ic_incident_yellow_card);
            put("yr_card", R.drawable.ic_incident_yellow_red_card);
            put("arrow_d", R.drawable.fcl_arrow_d);
            put("arrow_u", R.drawable.fcl_arrow_u);
        }
    };

    private NamedIconResolver() {
    }

    public final int resolve(String iconName) {
        // A null or unknown name also gives null here, because no such key is ever stored.
        Integer icon = map.get(iconName);
        // Callers receive 0, which Android never assigns as a resource id, so they can test for it
        // before using the id.
        return icon != null ? icon : 0;
    }
}
