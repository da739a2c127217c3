/*
 * Declares creating a tab view from a label and two image resource ids, then adding it.
 */
package eu.ralravik.RalraVik_cz;

import eu.ralravik.RalraVik_cz.view.MainTabView;

public interface TabsFactory {
	MainTabView createAndAddTabView(String text, int unselectedImageResourceId, int selectedImageResourceId);
}
