/*
 * Keeps the row's root, which gets the click listener, and its title view, found once by id.
 */
package eu.ralravik.RalraVik_cz.view.event.list.league;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

public class LinkRowHolder {
    final View root;
    final TextView title;

    public LinkRowHolder(View root) {
        this.root = root;
        title = (TextView) root.findViewById(R.id.link_row_title);
    }
}
