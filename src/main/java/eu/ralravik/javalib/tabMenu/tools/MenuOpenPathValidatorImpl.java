package eu.ralravik.javalib.tabMenu.tools;

/**
 * Tells whether a menu position can be opened: it must be one of the menu's tabs.
 */
public class MenuOpenPathValidatorImpl {

    public boolean isValid(int position, int menuSize) {
        // With menuSize 3, only 0, 1 and 2 pass; with menuSize 0, nothing passes.
        return position >= 0 && position < menuSize;
    }
}
