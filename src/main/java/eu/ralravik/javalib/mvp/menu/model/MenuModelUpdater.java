package eu.ralravik.javalib.mvp.menu.model;

/**
 * A menu model whose data provider is given once there is data to show.
 */
public interface MenuModelUpdater<K, D> extends MenuModel<K, D> {
    /**
     * Called again for each new menu; the selection is kept while it fits.
     */
    void setData(MenuDataProvider<K, D> dataProvider);
}
