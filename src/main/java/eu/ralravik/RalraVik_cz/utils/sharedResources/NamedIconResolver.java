package eu.ralravik.RalraVik_cz.utils.sharedResources;

import eu.ralravik.RalraVik_cz.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stateless singleton; all lookups go through the shared static map, which is filled once when the
 * class loads.
 */
public final class NamedIconResolver {
    public static final NamedIconResolver INSTANCE = new NamedIconResolver();
    // Icon name to drawable resource id; lookups with keys or values of the wrong type miss instead of failing.
    private static final HashMap<String, Integer> map = new HashMap<String, Integer>() {
        {
            put("cricket_ball", R.drawable.ic_incident_cricket_ball);
            put("cricket_bat", R.drawable.ic_incident_cricket_bat);
            // Several names share one drawable: "funfact" and "attendance" use the fact icon, and
            // "missed" and "penalty" use the exclamation icon.
            put("d", R.drawable.ic_h2h_draw);
            put("l", R.drawable.ic_h2h_lost);
            put("lo", R.drawable.ic_h2h_lost_overtime);
            put("w", R.drawable.ic_h2h_win);
            put("wo", R.drawable.ic_h2h_win_overtime);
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

        @Override
        public final boolean containsKey(Object key) {
            // The typed overloads below do the real lookup; the Object overrides only guard the
            // type, so a non-String key answers false rather than throwing a ClassCastException.
            return key instanceof String ? containsKey((String) key) : false;
        }

        public boolean containsKey(String key) {
            return super.containsKey(key);
        }

        public boolean containsValue(Integer value) {
            return super.containsValue(value);
        }

        @Override
        public final boolean containsValue(Object value) {
            return value instanceof Integer ? containsValue((Integer) value) : false;
        }

        @Override
        public final Set<Map.Entry<String, Integer>> entrySet() {
            return getEntries();
        }

        public Integer get(String key) {
            return super.get(key);
        }

        @Override
        public final Integer get(Object key) {
            // A non-String key yields null, the same as a missing key, so resolve() maps both to
            // 0.
            return key instanceof String ? get((String) key) : null;
        }

        public Set<Map.Entry<String, Integer>> getEntries() {
            return super.entrySet();
        }

        public Set<String> getKeys() {
            return super.keySet();
        }

        public Integer getOrDefault(String key, Integer defaultValue) {
            return super.getOrDefault(key, defaultValue);
        }

        @Override
        public final Integer getOrDefault(Object key, Integer defaultValue) {
            // A key of the wrong type falls back to defaultValue instead of being looked up.
            return key instanceof String ? getOrDefault((String) key, defaultValue) : defaultValue;
        }

        public int getSize() {
            return super.size();
        }

        public Collection<Integer> getValues() {
            return super.values();
        }

        @Override
        public final Set<String> keySet() {
            return getKeys();
        }

        public Integer remove(String key) {
            return super.remove(key);
        }

        @Override
        public final Integer remove(Object key) {
            return key instanceof String ? remove((String) key) : null;
        }

        @Override
        public final boolean remove(Object key, Object value) {
            // Both key and value must have the map's types, otherwise nothing is removed and false
            // is returned.
            return key instanceof String && value instanceof Integer ? remove((String) key, (Integer) value) : false;
        }

        public boolean remove(String key, Integer value) {
            return super.remove(key, value);
        }

        @Override
        public final int size() {
            return getSize();
        }

        @Override
        public final Collection<Integer> values() {
            return getValues();
        }
    };

    private NamedIconResolver() {
    }

    /**
     * Unknown or null names resolve to 0, which is never a valid resource id, so callers must
     * check for 0 before using the result as a drawable.
     */
    public final int resolve(String iconName) {
        Integer icon = map.get(iconName);
        return icon != null ? icon : 0;
    }
}
