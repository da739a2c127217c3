/*
 * Backs a dialog with a plain ListView. init stores the widget that the other methods use, so it
 * must come first. setAdapter requires a ListAdapter. setScrollPosition uses only the holder's
 * group index.
 */
package eu.ralravik.RalraVik_cz.dialog;

import android.widget.ListAdapter;
import android.widget.ListView;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;

import java.io.InvalidObjectException;

public final class ListViewImpl implements DialogListView {

	private ListView listView;

	@Override
	public void init(ListView listView) {
		Intrinsics.checkParameterIsNotNull(listView, "listView");
		this.listView = listView;
	}

	@Override
	public int getListViewLayoutResource() {
		return R.layout.listview_dialog_normal;
	}

	@Override
	public ListView getListView() {
		return listView;
	}

	@Override
	public void setScrollPosition(final PositionHolder positionHolder) {
		Intrinsics.checkParameterIsNotNull(positionHolder, "positionHolder");
		// Posting defers the scroll until the list has laid out, when its visible positions are
		// known.
		listView.post(new Runnable() {
			@Override
			public final void run() {
				// scroll to selected position on half screen
				int itemPerPage = listView.getLastVisiblePosition() - listView.getFirstVisiblePosition() + 1;
				// Example: with positions 3 to 9 visible, a page holds 7 items, so the selected
				// row sits (7-1)/2 = 3 row heights below the top, which is about mid-screen.
				listView.setSelectionFromTop(positionHolder.getGroupPosition(), ((itemPerPage - 1) / 2) * listView.getResources().getDimensionPixelSize(R.dimen.calendar_row_height));
			}
		});
	}

	@Override
	public void setAdapter(DialogListViewAdapter adapter) {
		Intrinsics.checkParameterIsNotNull(adapter, "adapter");
		if( !(adapter instanceof ListAdapter)) {
			// The same unchecked rethrow as in init's counterpart: the checked
			// InvalidObjectException leaves setAdapter without being wrapped.
			throw sneakyThrow(new InvalidObjectException("ListAdapter expected! Got "+adapter.getClass()+" instead."));
		}
		listView.setAdapter((ListAdapter)adapter);
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
