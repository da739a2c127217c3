/*
 * Abstracts the list widget inside a dialog: implementations bind a ListView in init, then take an
 * adapter and a scroll position to show.
 */
package eu.ralravik.RalraVik_cz.dialog;

import android.widget.ListView;

import eu.ralravik.sharedlib.data.dialog.PositionHolder;

public interface DialogListView {
	void init(ListView listView);
	int getListViewLayoutResource();
	ListView getListView();
	void setScrollPosition(PositionHolder positionHolder);

	void setAdapter(DialogListViewAdapter adapter);
}
