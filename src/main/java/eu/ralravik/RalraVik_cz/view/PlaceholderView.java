package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Marks in a layout where a view made in code goes.
 */
public class PlaceholderView extends FrameLayout {

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setView(View view) {
        // Holds at most one view; a new one replaces the old and fills the whole placeholder.
        removeAllViews();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
