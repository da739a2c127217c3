package eu.ralravik.javalib.mvp.menu.view;

/**
 * Shows the data of the selected menu key.
 */
public interface ContentView<D> {
    /**
     * Called on every arrival of data, possibly several times per selection.
     */
    void setData(D data);
}
