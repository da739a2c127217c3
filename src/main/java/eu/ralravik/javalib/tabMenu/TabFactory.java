/*
 * Static factory that makes a Tab with the given title; Tab's constructor is protected.
 */
package eu.ralravik.javalib.tabMenu;

public final class TabFactory {
    private TabFactory() {
    }

    public static Tab make(String title) {
        return new Tab(title);
    }
}
