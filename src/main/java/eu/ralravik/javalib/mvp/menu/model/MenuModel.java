package eu.ralravik.javalib.mvp.menu.model;

import java.util.List;

/**
 * A menu with one selected position and the data of that position.
 */
public interface MenuModel<K, D> {
    /**
     * Empty until there is data.
     */
    List<K> getMenu();

    int getSelected();

    /**
     * Selects the position and loads its data.
     */
    void select(int position);

    /**
     * One listener at a time; a new one replaces the old.
     */
    void setListener(Listener<K, D> listener);

    interface Listener<K, D> {
        void onMenuChanged(List<K> menu, int selected);

        void onDataChanged(D data);
    }
}
