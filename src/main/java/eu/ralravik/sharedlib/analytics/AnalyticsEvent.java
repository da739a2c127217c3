package eu.ralravik.sharedlib.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One tracked event: its type and its parameters in the order they were put.
 */
public final class AnalyticsEvent {
    private final Type type;
    /**
     * LinkedHashMap keeps put order in toString. Putting a name again replaces its value but keeps
     * its place.
     */
    private final Map<String, Object> parameters = new LinkedHashMap<>();

    public AnalyticsEvent(Type type) {
        this.type = type;
    }

    /**
     * Returns this, so puts can be chained.
     */
    public AnalyticsEvent put(String name, Object value) {
        parameters.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return type + " " + parameters;
    }

    public enum Type {
        CLICK_ODD,
        SCN_EVENT,
        SCN_RACE_PARTICIPANT,
        SCN_PARTICIPANT,
        SCN_PLAYER,
        SCN_TOURNAMENT,
        SCN_STANDINGS_TOURNAMENT_STAGE_LIST,
        SCN_RACE,
        SCN_TAB_DETAIL_LIVE_COMMENTS
    }

    /**
     * Where the user came from when a screen was opened.
     */
    public enum ValueFrom {
        APP,
        SHORTCUT
    }
}
