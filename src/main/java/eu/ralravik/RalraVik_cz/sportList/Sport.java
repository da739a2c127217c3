package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.Bookmaker;
import eu.ralravik.RalraVik_cz.data.EventResultType;

import java.util.EnumMap;

/**
 * Sports makes all instances, through the package-private constructor. Code compares sports with
 * ==, so no second instance of a sport may be made.
 */
public final class Sport {
    private final int id;
    private final String ident;
    private final String menuName;
    private final Sport parentSport;
    private final ActionBarConfig actionBarConfig;

    Sport(int id, String ident, String menuName, Sport parentSport, ActionBarConfig actionBarConfig) {
        this.id = id;
        this.ident = ident;
        this.menuName = menuName;
        this.parentSport = parentSport;
        this.actionBarConfig = actionBarConfig;
    }

    public int getId() {
        return id;
    }

    public String getMenuName() {
        return menuName;
    }

    /**
     * The sport this one is a variant of, or null for a sport of its own.
     */
    public Sport getParentSport() {
        return parentSport;
    }

    public ActionBarConfig getActionBarConfig() {
        return actionBarConfig;
    }

    /**
     * The sport's own wording of text number index: translation key "TRANS_" + ident + "_" +
     * index, e.g. TRANS_SOCCER_1 for soccer's text 1.
     */
    public String getTrans(int index) {
        return Translate.get("TRANS_" + ident + "_" + index);
    }

    public LayoutHelper getLayoutHelper() {
        // Every sport here shares the one duel layout.
        return LayoutHelper.DUEL;
    }

    /**
     * The bookmaker of the events whose odds type is unknown: the configured one, home or away.
     */
    public Bookmaker getMainBookmaker() {
        // A new default Bookmaker on every call, so callers get no shared instance.
        return new Bookmaker();
    }

    /**
     * The event list brings the odds that an event's summary shows.
     */
    public boolean isEventSummaryUpdatedFromEventList() {
        return true;
    }

    /**
     * How a sport's event rows are laid out.
     */
    public enum LayoutHelper {
        DUEL;

        /**
         * Only cricket rows have an extra row (the match sentence).
         */
        public boolean listViewEventHasExtraRow() {
            return false;
        }

        /**
         * The value to keep for a score of that type; duel scores are kept as the feed gives them.
         */
        public String prepareResult(EnumMap<EventResultType, String> results, EventResultType type, String value) {
            // Neither results nor type changes the outcome; the value passes through unchanged.
            return value;
        }
    }

    public static final class ActionBarConfig {
        private final int color;

        ActionBarConfig(int color) {
            this.color = color;
        }

        /**
         * A color resource id.
         */
        public int getColor() {
            // Sports gives every sport the same color.
            return color;
        }
    }
}
