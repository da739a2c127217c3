package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.MenuFactory;

/**
 * Makes the empty menu that the league page adds its tabs to.
 */
public class MenuFactoryImpl {

    /**
     * An instance method over the static MenuFactory.make, so a subclass can supply another menu.
     */
    public Menu make() {
        return MenuFactory.make();
    }
}
