package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Gives the row view for a model, reusing convertView when one is given.
 */
public interface ConvertViewManager<M> {
    /**
     * convertView may be null. The view returned is the one the list shows for the model.
     */
    View getView(Context context, ViewGroup parent, View convertView, M model);
}
