package eu.ralravik.javalib.data.event.lineup.scratch.list;

/**
 * The scratched players rows of an event detail.
 */
public interface EventScratchProvider<T> {
}
