/*
 * A settings row for one sport that shows the sport's menu name. The row's id is the sport's id.
 * On every fill, the view's tag is replaced with a SportItemViewHolder carrying that id, so a
 * click handler can tell from the view alone which sport the row stands for.
 */
package eu.ralravik.RalraVik_cz.view.settings.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;

/**
 * A sport's row; its view carries a SportItemViewHolder as tag, by which a click is known to open
 * the sport's settings.
 */
public class SportItem implements DataAdapter.AdapterItem {
    private final Sport sport;

    public SportItem(Sport sport) {
        this.sport = sport;
    }

    @Override
    public long getItemId() {
        return sport.getId();
    }

    @Override
    public int getViewType() {
        return SettingsListviewItems.ViewTypes.SPORT_ITEM.ordinal();
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_sport_item, parent, false);
        ((TextView) view.findViewById(R.id.settings_sport_name)).setText(sport.getMenuName());
        // A new tag on each fill, because a recycled view may still carry the holder of the sport
        // it showed before.
        view.setTag(new SportItemViewHolder(sport.getId()));
        return view;
    }

    /**
     * Holds only the sport id. Its constructor is package-private, so only classes in this package
     * can make one.
     */
    public static class SportItemViewHolder {
        private final int sportId;

        SportItemViewHolder(int sportId) {
            this.sportId = sportId;
        }

        public int getSportId() {
            return sportId;
        }
    }
}
