/*
 * Static factory for new, empty menus; Menu's constructor is package-private.
 */
package eu.ralravik.javalib.tabMenu;

public final class MenuFactory {
    private MenuFactory() {
    }

    public static Menu make() {
        return new Menu();
    }
}
