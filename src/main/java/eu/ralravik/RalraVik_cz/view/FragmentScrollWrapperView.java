package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * Holds a list and, drawn over its top, a header. As the list scrolls the header moves up with it
 * by at most the callback's scroll range, so that the rest of the header stays.
 */
public class FragmentScrollWrapperView extends FrameLayout {
    private Callback callback;
    private AbsListView listView;

    public FragmentScrollWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setListView(AbsListView listView) {
        this.listView = listView;
        // Replaces any scroll listener the list already had. setListView must be called before the
        // list scrolls.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                moveHeader();
            }
        });
    }

    /**
     * The header is every child that does not hold the list.
     */
    private void moveHeader() {
        // With no callback the range is 0 and the header never moves.
        int range = callback != null ? callback.getScrollRange() : 0;
        int scrolled = range;
        // When the list is empty or scrolled past its first item, the header moves by the full
        // range.
        View first = listView.getChildAt(0);
        if (listView.getFirstVisiblePosition() == 0 && first != null) {
            // For example, with range 120: first row top at -50 moves the header up 50 px, and at
            // -300 it stops at 120 px.
            scrolled = Math.min(range, -first.getTop());
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The list and any view holding it stay in place. Only the header children move.
            if (child != listView && !isAncestor(child, listView)) {
                child.setTranslationY(-scrolled);
            }
        }
    }

    private static boolean isAncestor(View view, View descendant) {
        for (Object parent = descendant.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == view) {
                return true;
            }
        }
        return false;
    }

    public interface Callback {
        /**
         * How far the header may move up, in pixels.
         */
        int getScrollRange();
    }
}
