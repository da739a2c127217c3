package eu.ralravik.RalraVik_cz.view;

/**
 * A fragment with a tab menu of its own that can show in the right pane.
 */
public interface RightPaneFragmentWithTabMenu {
}
