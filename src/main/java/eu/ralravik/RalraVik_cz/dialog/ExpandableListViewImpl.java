/*
 * Backs a dialog with an ExpandableListView. init must run first, because it stores the widget
 * that getListView, setScrollPosition and setAdapter all use. init rejects any ListView that is
 * not expandable. setAdapter accepts only adapters that also extend BaseExpandableListAdapter.
 * setScrollPosition selects the child at the holder's group and child index, then expands that
 * group.
 */
package eu.ralravik.RalraVik_cz.dialog;

import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;

import java.io.InvalidClassException;
import java.io.InvalidObjectException;

public final class ExpandableListViewImpl implements DialogListView {

	private ExpandableListView expandableListView;

	@Override
	public void init(ListView listView) {
		Intrinsics.checkParameterIsNotNull(listView, "listView");
		if( !(listView instanceof ExpandableListView)) {
			// sneakyThrow lets the checked InvalidClassException escape unwrapped even though init
			// declares no throws clause. The throw keyword here only satisfies the compiler, since
			// sneakyThrow never returns.
			throw sneakyThrow(new InvalidClassException("ExpandableListView expected!"+listView.getClass()+" instead."));
		}

		expandableListView = (ExpandableListView) listView;
	}

	@Override
	public int getListViewLayoutResource() {
		return R.layout.listview_dialog_expandable;
	}

	@Override
	public ListView getListView() {
		return expandableListView;
	}

	@Override
	public void setScrollPosition(PositionHolder positionHolder) {
		Intrinsics.checkParameterIsNotNull(positionHolder, "positionHolder");
		expandableListView.setSelectedChild(positionHolder.getGroupPosition(), positionHolder.getChildPosition(), true);
		expandableListView.expandGroup(positionHolder.getGroupPosition());
	}

	@Override
	public void setAdapter(DialogListViewAdapter adapter) {
		Intrinsics.checkParameterIsNotNull(adapter, "adapter");
		if( !(adapter instanceof BaseExpandableListAdapter)) {
			throw sneakyThrow(new InvalidObjectException("BaseExpandableListAdapter expected! Got "+adapter.getClass()+" instead."));
		}

		// The instanceof check above makes this cast hold, because BaseExpandableListAdapter
		// implements ExpandableListAdapter.
		expandableListView.setAdapter((ExpandableListAdapter)adapter);
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		// The cast to T is erased at runtime, so the original exception propagates unchanged and
		// is not wrapped.
		throw (T) throwable;
	}
}
