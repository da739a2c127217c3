package eu.ralravik.sharedlib.data.dialog;

import java.util.Collections;

public class DialogItemFactory {
    /**
     * A row showing only a title, with no children and no model.
     */
    public DialogItem<Void> makeDialogItem(String title) {
        // Typed as Void because such a row has no model, and only null fits Void.
        return new DialogItemImpl<>(title, Collections.<DialogItem<Void>>emptyList(), null);
    }
}
