package eu.ralravik.javalib.utils.sort;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts by the items' sort keys, compared by the given comparator; the sort is stable.
 */
public class ListSortImpl<K, T> implements ListSort<T> {
    private final SortKeyProvider<K, T> sortKeyProvider;
    private final Comparator<K> comparator;

    public ListSortImpl(SortKeyProvider<K, T> sortKeyProvider, Comparator<K> comparator) {
        this.sortKeyProvider = sortKeyProvider;
        this.comparator = comparator;
    }

    @Override
    public void sort(List<T> list) {
        // Keys are fetched on every comparison. Collections.sort is stable, so items with equal
        // keys keep their list order.
        Collections.sort(list, (first, second) ->
                comparator.compare(sortKeyProvider.getSortKey(first), sortKeyProvider.getSortKey(second)));
    }
}
