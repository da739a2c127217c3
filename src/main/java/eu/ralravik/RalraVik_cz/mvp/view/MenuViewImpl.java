/*
 * Builds one TextView per tab on each setMenu, sharing the row's width, and marks the tab at the
 * selected index as selected and bold. A tap reports that tab's index to the listener.
 */
package eu.ralravik.RalraVik_cz.mvp.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.javalib.mvp.menu.view.MenuView;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.List;

/**
 * The tabs of a menu side by side, the selected one in bold.
 */
public class MenuViewImpl extends LinearLayout implements MenuView<Tab> {
    private OnMenuClickListener listener;

    public MenuViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setMenu(List<Tab> menu, int selected) {
        // Without this a second setMenu would add its tabs after the old ones.
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final int position = i;
            TextView tabView = new TextView(getContext());
            tabView.setText(menu.get(i).getTitle());
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextColor(getContext().getColor(R.color.event_list_text));
            int padding = getResources().getDimensionPixelSize(R.dimen.league_page_menu_padding);
            tabView.setPadding(padding, padding, padding, padding);
            // A selected index outside the list, e.g. -1, leaves every tab normal.
            tabView.setSelected(i == selected);
            tabView.setTypeface(null, i == selected ? Typeface.BOLD : Typeface.NORMAL);
            // The listener is read at tap time, so one set after setMenu is used too; with none
            // the tap is ignored.
            tabView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMenuClick(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly, e.g. three tabs each get a third.
            addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }
}
