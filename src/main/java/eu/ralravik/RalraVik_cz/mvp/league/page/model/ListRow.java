package eu.ralravik.RalraVik_cz.mvp.league.page.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.view.ViewFiller;

/**
 * A row of a league page list.
 */
public interface ListRow extends ViewFiller.ViewFill {
    View getView(Context context, ViewGroup parent, View convertView);

    /**
     * What the row shows, e.g. its EventEntity.
     */
    Object getItem();

    /**
     * An EventListAdapter.ViewType ordinal, or LoadMoreRow.VIEW_TYPE.
     */
    int getViewType();

    /**
     * False rows are not clickable in the list.
     */
    boolean isEnabled();
}
