package eu.ralravik.RalraVik_cz.data.event.summary;

/**
 * The horizontal summary of an event detail.
 */
public interface Vertical {
}
