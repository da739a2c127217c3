package eu.ralravik.RalraVik_cz.view.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * An adapter whose rows draw themselves: each item gives its id, its view type and its view.
 */
public abstract class DataAdapter<T extends DataAdapter.AdapterItem> extends BaseAdapter {

    @Override
    public abstract T getItem(int position);

    @Override
    public long getItemId(int position) {
        // Every id comes from the item itself.
        return getItem(position).getItemId();
    }

    @Override
    public int getItemViewType(int position) {
        // Must be in the range 0 to getViewTypeCount() - 1, as BaseAdapter requires.
        return getItem(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list view recycles views only within the same view type, which the item's getView
        // relies on.
        return getItem(position).getView(convertView, parent);
    }

    public interface AdapterItem {
        long getItemId();

        int getViewType();

        /**
         * A convertView given is one of this item's view type.
         */
        View getView(View convertView, ViewGroup parent);
    }
}
