/*
 * A fixed "load more" row: it has its own view type, is always enabled, and returns itself as its
 * item, so a click handler can recognise it with instanceof.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;

/**
 * The last row of a list with a further page: a tap loads it.
 */
public class LoadMoreRow implements ListRow {
    /**
     * The number of EventListAdapter view types, one past the last ordinal, so it never collides
     * with an event row's type.
     */
    public static final int VIEW_TYPE = EventListAdapter.ViewType.values().length;

    @Override
    public View getView(Context context, ViewGroup parent, View convertView) {
        if (convertView != null) {
            // The row binds no data, so a recycled view is returned as it is.
            return convertView;
        }
        return LayoutInflater.from(context).inflate(R.layout.league_page_load_more, parent, false);
    }

    @Override
    public Object getItem() {
        return this;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
