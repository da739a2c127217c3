/*
 * Inflates one fixed layout per call. The parent supplies the layout params, but the view is not
 * attached to it, since the list adds the row itself.
 */
package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class InflaterViewFactory {
    private final int layoutId;

    public InflaterViewFactory(int layoutId) {
        this.layoutId = layoutId;
    }

    public View make(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }
}
