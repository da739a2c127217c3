package eu.ralravik.javalib.data.event.highlights;

/**
 * One highlight row of an event detail.
 */
public interface HighlightModel {
}
