package eu.ralravik.RalraVik_cz.view.event.detail.table;

public interface MenuTabsViewDataProvider {
}
