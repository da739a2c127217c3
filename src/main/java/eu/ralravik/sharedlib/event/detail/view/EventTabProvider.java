package eu.ralravik.sharedlib.event.detail.view;

import java.util.List;

/**
 * The rows of a detail tab and its menu.
 */
public class EventTabProvider<T, M> {
    private final List<T> rows;
    private final M menu;

    /**
     * Package-private, so providers come from EventTabProviderFactory in this package.
     */
    EventTabProvider(List<T> rows, M menu) {
        this.rows = rows;
        this.menu = menu;
    }
}
