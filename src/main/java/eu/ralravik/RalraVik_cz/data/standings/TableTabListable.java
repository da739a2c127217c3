package eu.ralravik.RalraVik_cz.data.standings;

import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * A row of a standings table that may carry live data.
 */
public abstract class TableTabListable implements TabFragment.TabListableInterface {

	/**
	 * Drops the live data of the row, leaving its standing values.
	 */
	public abstract void resetLiveData();
}
