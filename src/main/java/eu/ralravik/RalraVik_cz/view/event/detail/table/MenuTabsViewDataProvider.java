package eu.ralravik.RalraVik_cz.view.event.detail.table;

import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.List;

/**
 * The rows a node table feed gives a detail tab.
 */
public interface MenuTabsViewDataProvider {
    /**
     * Each element is one row of the tab.
     */
    List<TabFragment.TabListableInterface> getDataList();
}
