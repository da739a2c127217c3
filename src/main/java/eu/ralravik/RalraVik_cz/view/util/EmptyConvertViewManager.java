package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row with nothing to show, for the row types a sport does not fill: an empty view.
 */
public class EmptyConvertViewManager<M> implements ConvertViewManager<M> {

    @Override
    public View getView(Context context, ViewGroup parent, View convertView, M model) {
        // A given convertView is returned as it is, whatever it shows. Without one, a bare View
        // with no content is made.
        return convertView != null ? convertView : new View(context);
    }
}
