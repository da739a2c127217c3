/*
 * Holds the Navigator given at construction and hands out that same object.
 */
package eu.ralravik.RalraVik_cz.utils.navigation;

/**
 * The navigation of a screen.
 */
public class Navigation {
    private final Navigator navigator;

    public Navigation(Navigator navigator) {
        this.navigator = navigator;
    }

    public Navigator getNavigator() {
        return navigator;
    }
}
