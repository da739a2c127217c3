package eu.ralravik.sharedlib.event.detail.view;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes tab providers of the given rows, their menu made by the menu builder.
 */
public class EventTabProviderFactory<T, M> {
    private final List<T> rows;
    private final MenuBuilder<M> menuBuilder;

    public EventTabProviderFactory(List<T> rows, MenuBuilder<M> menuBuilder) {
        this.rows = rows;
        this.menuBuilder = menuBuilder;
    }

    public EventTabProvider<T, M> makeEmpty() {
        // A new list on each call, so the menu is built from the same empty list the provider
        // holds.
        List<T> empty = new ArrayList<>();
        return new EventTabProvider<>(empty, menuBuilder.build(empty));
    }
}
