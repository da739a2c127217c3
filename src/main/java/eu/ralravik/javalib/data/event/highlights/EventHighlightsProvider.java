package eu.ralravik.javalib.data.event.highlights;

/**
 * The highlight rows of an event detail.
 */
public interface EventHighlightsProvider<T> {
}
