package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import eu.ralravik.RalraVik_cz.mvp.view.TabListContentView;

/**
 * Brings the list to a match that a standings draw points at.
 */
public class DrawMatchPointerListener {
    private final TabListContentView tabListContentView;

    public DrawMatchPointerListener(TabListContentView tabListContentView) {
        this.tabListContentView = tabListContentView;
    }

    public void onMatchPointed(int position) {
        // The position is an index into the list's rows.
        tabListContentView.setSelection(position);
    }
}
