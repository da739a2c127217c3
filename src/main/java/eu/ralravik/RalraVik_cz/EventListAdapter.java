/*
 * Serves a ListView from an EventListDataProvider, which supplies the counts, items and row views.
 * Positions double as item ids, and each row's ViewType decides both view recycling and which rows
 * are clickable.
 */
package eu.ralravik.RalraVik_cz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProvider;

/**
 * Shows the rows of an event list provider; each row's view comes from the convert view manager
 * the provider holds for it.
 */
public class EventListAdapter extends BaseAdapter {
    private EventListDataProvider dataProvider;

    public EventListAdapter(EventListDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    /**
     * Swapping providers notifies the list so it redraws from the new data.
     */
    public void setDataProvider(EventListDataProvider dataProvider) {
        this.dataProvider = dataProvider;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataProvider.getCount();
    }

    @Override
    public Object getItem(int position) {
        return dataProvider.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There is one view type per ViewType constant, twelve in all.
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // The provider must return a ViewType here, or the cast throws.
        return ((ViewType) dataProvider.getViewType(position)).ordinal();
    }

    @Override
    public boolean isEnabled(int position) {
        // The list delivers item clicks only to EVENT_DUEL rows.
        return dataProvider.getViewType(position) == ViewType.EVENT_DUEL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is passed on so the provider can reuse a row of the same type.
        return dataProvider.getView(position, parent.getContext(), parent, convertView);
    }

    public enum ViewType implements ViewTypeInterface {
        LEAGUE_HEADER,
        EVENT_DUEL,
        RANKINGS_LINK,
        TOP_LEAGUE_LINK,
        SPORT_SECTION_HEADER,
        MY_TEAMS_DAY_SECTION_HEADER,
        NON_CLICKABLE_SUBHEADER,
        PARTICIPAN_PAGE_LEAGUE_HEADER,
        MY_TEAM_ROW,
        MY_TEAM_HEADER,
        MY_TEAM_SUB_HEADER,
        DELIMITER
    }
}
