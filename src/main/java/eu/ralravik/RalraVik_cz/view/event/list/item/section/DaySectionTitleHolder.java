/*
 * Keeps the title view of a day header, found once by id under the row's root.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.section;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

public class DaySectionTitleHolder {
    final TextView title;

    public DaySectionTitleHolder(View root) {
        title = (TextView) root.findViewById(R.id.day_section_title);
    }
}
