package eu.ralravik.sharedlib.event.detail.view;

import java.util.List;

/**
 * Makes the menu of a detail tab from the tab's rows.
 */
public class MenuBuilder<M> {
    private final Maker<M> maker;

    public MenuBuilder(Maker<M> maker) {
        this.maker = maker;
    }

    /**
     * Hands the rows to the maker unchanged; the menu is whatever the maker returns.
     */
    public M build(List<?> rows) {
        return maker.make(rows);
    }

    public interface Maker<M> {
        M make(List<?> rows);
    }
}
