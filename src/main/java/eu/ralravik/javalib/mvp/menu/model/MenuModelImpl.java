package eu.ralravik.javalib.mvp.menu.model;

import java.util.Collections;
import java.util.List;

/**
 * Keeps the selected position (0 at first) and asks the data provider for the data of the
 * selected key whenever the provider or the selection changes; the listener hears of both.
 */
public class MenuModelImpl<K, D> implements MenuModelUpdater<K, D> {
    private MenuDataProvider<K, D> dataProvider;
    private Listener<K, D> listener;
    private int selected;

    @Override
    public void setData(MenuDataProvider<K, D> dataProvider) {
        this.dataProvider = dataProvider;
        // A selection kept from an earlier menu or a restored state may lie past the new menu and
        // falls back to 0. For example, 5 in a 3-key menu becomes 0.
        if (selected >= dataProvider.getMenu().size()) {
            selected = 0;
        }
        // The menu is told before the load, so the view shows the selection before its data
        // arrives.
        notifyMenu();
        loadSelected();
    }

    @Override
    public List<K> getMenu() {
        return dataProvider != null ? dataProvider.getMenu() : Collections.<K>emptyList();
    }

    @Override
    public int getSelected() {
        return selected;
    }

    @Override
    public void select(int position) {
        selected = position;
        notifyMenu();
        loadSelected();
    }

    /**
     * A listener set when there is data is told the menu at once.
     */
    @Override
    public void setListener(Listener<K, D> listener) {
        this.listener = listener;
        notifyMenu();
    }

    private void notifyMenu() {
        if (listener != null && dataProvider != null) {
            listener.onMenuChanged(getMenu(), selected);
        }
    }

    private void loadSelected() {
        // There is nothing to load before there is data or when the menu is empty, where
        // get(selected) would fail.
        if (dataProvider == null || getMenu().isEmpty()) {
            return;
        }
        dataProvider.loadData(getMenu().get(selected), data -> {
            // The listener is checked when the data comes, so data that arrives while there is no
            // listener is dropped.
            if (listener != null) {
                listener.onDataChanged(data);
            }
        });
    }
}
