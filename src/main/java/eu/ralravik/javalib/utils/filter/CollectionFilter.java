package eu.ralravik.javalib.utils.filter;

import java.util.List;

/**
 * Narrows a list in place to the items it accepts.
 */
public interface CollectionFilter<T> {
    /**
     * Changes the given list itself, so the list must be mutable.
     */
    void filter(List<T> list);
}
