package eu.ralravik.javalib.tabMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of a detail menu in the order they were added.
 */
public class Menu {
    private final List<Tab> tabs = new ArrayList<>();

    Menu() {
    }

    public void addTab(Tab tab) {
        tabs.add(tab);
    }

    public ArrayList<Tab> getMenuTabs() {
        return new ArrayList<>(tabs);
    }
}
