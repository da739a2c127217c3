package eu.ralravik.javalib.tabMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of a detail menu in the order they were added, and the tab it opens on.
 */
public class Menu {
    /**
     * Tabs stay in the order they were added.
     */
    private final List<Tab> tabs = new ArrayList<>();
    private Tab defaultTab;

    Menu() {
    }

    public void addTab(Tab tab) {
        tabs.add(tab);
    }

    public void removeTab(Tab tab) {
        // Removes the first equal tab only; the default tab stays set even if it is removed here.
        tabs.remove(tab);
    }

    public ArrayList<Tab> getMenuTabs() {
        // A copy, so the tabs change only through addTab and removeTab.
        return new ArrayList<>(tabs);
    }

    public void setDefaultTab(Tab defaultTab) {
        this.defaultTab = defaultTab;
    }

    /**
     * Null until set.
     */
    public Tab getDefaultTab() {
        return defaultTab;
    }
}
