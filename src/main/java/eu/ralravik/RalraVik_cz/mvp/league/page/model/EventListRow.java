/*
 * Adapts one position of an EventListDataProvider to ListRow: view, item and view type are all
 * forwarded to the provider at the position fixed in the constructor.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProvider;

/**
 * A row of an event list provider, drawn by the provider.
 */
public class EventListRow implements ListRow {
    private final EventListDataProvider dataProvider;
    private final int position;

    public EventListRow(EventListDataProvider dataProvider, int position) {
        this.dataProvider = dataProvider;
        this.position = position;
    }

    @Override
    public View getView(Context context, ViewGroup parent, View convertView) {
        return dataProvider.getView(position, context, parent, convertView);
    }

    @Override
    public Object getItem() {
        return dataProvider.getItem(position);
    }

    @Override
    public int getViewType() {
        // The cast relies on the provider reporting EventListAdapter.ViewType values; the ordinal
        // keeps event types below LoadMoreRow.VIEW_TYPE.
        return ((EventListAdapter.ViewType) dataProvider.getViewType(position)).ordinal();
    }

    @Override
    public boolean isEnabled() {
        // Only EVENT_DUEL rows are enabled; delimiters and other types can't be tapped.
        return dataProvider.getViewType(position) == EventListAdapter.ViewType.EVENT_DUEL;
    }
}
