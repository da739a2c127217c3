/*
 * Holds a title, a list of child items and a model value for one node of a dialog item tree.
 */
package eu.ralravik.sharedlib.data.dialog;

import java.util.List;

/**
 * DialogItem is representation
 * of dialog item.
 *
 */
public final class DialogItemImpl<T> implements DialogItem<T> {
    private final String title;
    /**
     * The list is stored and returned as passed, so changes made through any reference to it are
     * seen by this item.
     */
    private final List<DialogItem<T>> children;
    private final T model;

    public DialogItemImpl(String title, List<DialogItem<T>> children, T model) {
        this.title = title;
        this.children = children;
        this.model = model;
    }

    public String getTitle() {
        return title;
    }

    public List<DialogItem<T>> getChildren() {
        return children;
    }

    public T getModel() {
        return model;
    }
}
