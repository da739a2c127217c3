/*
 * A ListView that can be created from layout files through its XML constructor, plus an adapter
 * that serves a fixed list of self-drawing items through DataAdapter.
 */
package eu.ralravik.RalraVik_cz.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.List;

/**
 * A list of DataAdapter rows.
 */
public class CustomListView extends ListView {

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the caller's list, not a copy. viewTypeCount must be above every item's getViewType,
     * because BaseAdapter needs view types from 0 to count minus one.
     */
    public static class Adapter<T extends DataAdapter.AdapterItem> extends DataAdapter<T> {
        private final List<T> items;
        private final int viewTypeCount;

        public Adapter(Context context, List<T> items, int viewTypeCount) {
            this.items = items;
            this.viewTypeCount = viewTypeCount;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public T getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getViewTypeCount() {
            return viewTypeCount;
        }
    }
}
