package eu.ralravik.sharedlib.data.dialog;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a list dialog: its title, its child rows (none for a flat list) and the model it
 * stands for. Serializable, because the dialog keeps its rows in its arguments.
 */
public interface DialogItem<T> extends Serializable {
    String getTitle();

    List<DialogItem<T>> getChildren();

    /**
     * Null for a row that only groups others or only shows a title.
     */
    T getModel();
}
