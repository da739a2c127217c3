package eu.ralravik.javalib.mvp.league.page.view;

import eu.ralravik.javalib.mvp.league.page.model.ActionBarModelImpl;

/**
 * Shows a screen's action bar model in the action bar, and takes it away again.
 */
public interface ActionBarFiller {
    void fill(ActionBarModelImpl model);

    /**
     * Undoes fill; the presenter calls it on save, before the next fill.
     */
    void clean();
}
