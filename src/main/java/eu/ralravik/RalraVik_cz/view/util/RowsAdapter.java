package eu.ralravik.RalraVik_cz.view.util;

import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.List;

/**
 * A list adapter over rows handed to it; the rows are drawn by the adapter made from it.
 */
public abstract class RowsAdapter<T> extends BaseAdapter {
    /**
     * Starts empty so the count is 0 before setRows.
     */
    protected List<T> rows = Collections.emptyList();

    public void setRows(List<T> rows) {
        // The list is kept as given, not copied. Changes made to it later show only after another
        // setRows.
        this.rows = rows;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public T getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id refers to a different row after setRows.
        return position;
    }
}
