/*
 * Keeps the icon and name views of a sport header, found once by id under the root, so each fill
 * reuses them.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

public class SportSectionHolder {
    final ImageView icon;
    final TextView name;

    public SportSectionHolder(View root) {
        icon = (ImageView) root.findViewById(R.id.sport_section_icon);
        name = (TextView) root.findViewById(R.id.sport_section_name);
    }
}
