package eu.ralravik.javalib.mvp.menu.view;

import java.util.List;

/**
 * Shows the keys of a menu with one of them selected, and tells taps on them.
 */
public interface MenuView<K> {
    void setMenu(List<K> menu, int selected);

    void setOnMenuClickListener(OnMenuClickListener listener);

    interface OnMenuClickListener {
        /**
         * Any position may come, so the presenter checks it before selecting.
         */
        void onMenuClick(int position);
    }
}
