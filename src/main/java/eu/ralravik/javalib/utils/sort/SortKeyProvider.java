/*
 * Gives the key by which ListSortImpl compares and orders an item.
 */
package eu.ralravik.javalib.utils.sort;

public interface SortKeyProvider<K, T> {
    K getSortKey(T input);
}
