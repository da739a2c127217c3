/*
 * Binds one live commentary entry into a recycled row, or into a newly inflated one when none is
 * given. Every visual property is written in both of its states, so a reused row carries nothing
 * over from the entry it showed before.
 */
package eu.ralravik.RalraVik_cz.view;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventLiveCommentsModel;
import eu.ralravik.RalraVik_cz.utils.sharedResources.NamedIconResolver;

/**
 * A live commentary row: time, icon and text, bold when the comment says so, on the highlighted
 * background when highlighted (activated: a list resets its rows' selected state).
 */
public class EventLiveCommentsViewFiller extends ViewFiller {

    public View fillRowView(LayoutInflater inflater, View convertView, ViewGroup parent, EventLiveCommentsModel.Row row) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_event_detail_tab_live_comments_row_layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.live_comment_time)).setText(row.time);
        TextView text = (TextView) convertView.findViewById(R.id.live_comment_text);
        text.setText(row.text);
        // Both the typeface and the activated state are set on every bind, so a recycled row drops
        // the bold or highlight of the previous entry.
        text.setTypeface(null, row.bold ? Typeface.BOLD : Typeface.NORMAL);
        ImageView icon = (ImageView) convertView.findViewById(R.id.live_comment_icon);
        // A null icon name skips the resolver and yields 0, the same as an unknown name. The icon
        // then becomes invisible but keeps its space.
        int iconResource = row.iconName != null ? NamedIconResolver.INSTANCE.resolve(row.iconName) : 0;
        icon.setImageResource(iconResource);
        icon.setVisibility(iconResource != 0 ? View.VISIBLE : View.INVISIBLE);
        convertView.setActivated(row.highlighted);
        return convertView;
    }
}
