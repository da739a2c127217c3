package eu.ralravik.RalraVik_cz.data;

import java.util.EnumSet;
import java.util.Set;

/**
 * The standings of an event's league.
 */
public class StandingEntity {
    private final Set<Tabs> tabs = EnumSet.noneOf(Tabs.class);

    /**
     * Whether the standings have that table.
     */
    public boolean hasTab(Tabs tab) {
        return tabs.contains(tab);
    }

    /**
     * The tables standings can have.
     */
    public enum Tabs {
        TABLE
    }
}
