package eu.ralravik.javalib.mvp.menu.model;

import java.util.List;

/**
 * The keys of a menu and, per key, its data. The data may come later (a load): the listener is
 * told each time it is there.
 */
public interface MenuDataProvider<K, D> {
    List<K> getMenu();

    /**
     * The listener may hear of the data more than once for one call.
     */
    void loadData(K key, DataListener<D> listener);

    interface DataListener<D> {
        void onDataLoaded(D data);
    }
}
