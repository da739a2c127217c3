/*
 * The adapter side of a dialog list: it refreshes its rows and holds the highlighted position.
 */
package eu.ralravik.RalraVik_cz.dialog;

import eu.ralravik.sharedlib.data.dialog.PositionHolder;

public interface DialogListViewAdapter {

	void notifyDataSetChanged();
	void setSelection(PositionHolder selection);


}
