package eu.ralravik.javalib.data.event.lineup.list;

/**
 * The lineup rows of an event detail.
 */
public interface EventLineupProvider<T> {
}
