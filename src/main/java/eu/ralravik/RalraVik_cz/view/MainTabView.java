/*
 * Tab indicator inflated from its own layout, holding an icon, a title and a badge. The icon
 * follows the selected state: both image setters and setSelected call updateIcon. updateIcon picks
 * the selected or unselected resource id from the current state, so the setters may run in any
 * order.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

/**
 * The indicator of a main tab: icon (its selected image while the tab is selected), title and a
 * badge that an empty text hides.
 */
public class MainTabView extends FrameLayout {
    private final ImageView icon;
    private final TextView title;
    private final TextView badge;
    /**
     * Both image ids stay 0 until they are set, and setImageResource with 0 shows no image for
     * that state.
     */
    private int unselectedImageResourceId;
    private int selectedImageResourceId;

    public MainTabView(Context context, LayoutInflater inflater) {
        super(context);
        inflater.inflate(R.layout.main_tab_view, this, true);
        icon = (ImageView) findViewById(R.id.main_tab_icon);
        title = (TextView) findViewById(R.id.main_tab_title);
        badge = (TextView) findViewById(R.id.main_tab_badge);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setUnselectedImageResourceId(int unselectedImageResourceId) {
        this.unselectedImageResourceId = unselectedImageResourceId;
        updateIcon();
    }

    public void setSelectedImageResourceId(int selectedImageResourceId) {
        this.selectedImageResourceId = selectedImageResourceId;
        updateIcon();
    }

    /**
     * count must not be null, because isEmpty is called on it. An empty string hides the badge and
     * removes it from the layout.
     */
    public void setBadge(String count) {
        badge.setText(count);
        badge.setVisibility(count.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first, so isSelected already reports the new state when updateIcon reads it.
        super.setSelected(selected);
        updateIcon();
    }

    private void updateIcon() {
        icon.setImageResource(isSelected() ? selectedImageResourceId : unselectedImageResourceId);
    }
}
