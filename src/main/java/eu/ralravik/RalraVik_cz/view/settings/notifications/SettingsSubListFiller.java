package eu.ralravik.RalraVik_cz.view.settings.notifications;

import eu.ralravik.RalraVik_cz.view.list.DataAdapter;

import java.util.List;

/**
 * One section of a settings list; several may fill the same list one after another.
 */
public interface SettingsSubListFiller {
    /**
     * Appends its rows to the list.
     */
    void fill(List<DataAdapter.AdapterItem> list);
}
