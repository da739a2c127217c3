/*
 * Makes a whole new adapter through the factory for each list of rows, then puts the first visible
 * row back at its pixel offset so a refresh does not jump. The factory and the empty screen
 * manager must both be set before setData.
 */
package eu.ralravik.RalraVik_cz.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManager;
import eu.ralravik.javalib.mvp.menu.view.ContentView;

import java.util.List;

/**
 * The list of the selected tab's rows, through the adapter its factory makes; with no rows the
 * empty screen shows. New rows keep the scroll position.
 */
public class TabListContentView extends ListView implements ContentView<List<? extends ViewFiller.ViewFill>> {
    private EmptyScreenManager emptyScreenManager;
    private ListAdapterFactory listAdapterFactory;

    public TabListContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyScreenManager(EmptyScreenManager emptyScreenManager) {
        this.emptyScreenManager = emptyScreenManager;
    }

    public void setListAdapterFactory(ListAdapterFactory listAdapterFactory) {
        this.listAdapterFactory = listAdapterFactory;
    }

    @Override
    public void setData(List<? extends ViewFiller.ViewFill> rows) {
        // Read before setAdapter, which resets the scroll; e.g. row 5 with its top at -40 px is
        // put back at -40 px. With no child shown the offset is 0.
        int position = getFirstVisiblePosition();
        View first = getChildAt(0);
        int top = first != null ? first.getTop() : 0;
        setAdapter(listAdapterFactory.make(rows));
        setSelectionFromTop(position, top);
        // Decided by the given rows, not by the adapter's count, which may include extra rows such
        // as a spacer.
        if (rows.isEmpty()) {
            emptyScreenManager.show();
        } else {
            emptyScreenManager.hide();
        }
    }

    public interface ListAdapterFactory {
        ListAdapter make(List<? extends ViewFiller.ViewFill> rows);
    }
}
