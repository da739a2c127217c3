/*
 * Static factory for lineup providers that holds no state.
 */
package eu.ralravik.RalraVik_cz.data.event.lineup;

import eu.ralravik.javalib.data.event.lineup.list.EventLineupProvider;

public final class EventLineupProviderFactory {
    /**
     * Private, so the class only offers its static methods.
     */
    private EventLineupProviderFactory() {
    }

    /**
     * A provider of no lineup rows.
     */
    public static <T> EventLineupProvider<T> makeEmpty() {
        return new EventLineupProvider<T>() {
        };
    }
}
