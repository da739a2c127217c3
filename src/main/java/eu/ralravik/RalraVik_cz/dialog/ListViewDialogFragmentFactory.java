/*
 * Declares how list dialogs are built, either for a fragment or for an activity. Every overload
 * starts with the same arguments: the current selection and an offset for it, a title, a header
 * colour, the items, and whether to close after a choice. The fragment variants add a target
 * fragment and can add a request code. The activity variants can add a state listener or a request
 * code.
 */
package eu.ralravik.RalraVik_cz.dialog;

import android.support.v4.app.Fragment;

import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;

import java.util.List;

public interface ListViewDialogFragmentFactory {
	<T> ListViewDialogFragment<T> createForFragment(
		PositionHolder selection,
		int selectionOffset,
		String title,
		int headerColor,
		List<? extends DialogItem<T>> items,
		boolean closeAfterChoose,
		Fragment targetFragment,
		int requestCode
	);

	<T> ListViewDialogFragment<T> createForFragment(
		PositionHolder selection,
		int selectionOffset,
		String title,
		int headerColor,
		List<? extends DialogItem<T>> items,
		boolean closeAfterChoose,
		Fragment targetFragment
	);

	<T> ListViewDialogFragment<T> createForActivity(
		PositionHolder selection,
		int selectionOffset,
		String title,
		int headerColor,
		List<? extends DialogItem<T>> items,
		boolean closeAfterChoose,
		ListViewDialogFragment.ListViewDialogStateListener<T> listener);

	<T> ListViewDialogFragment<T> createForActivity(
		PositionHolder selection,
		int selectionOffset,
		String title,
		int headerColor,
		List<? extends DialogItem<T>> items,
		boolean closeAfterChoose,
		int requestCode
	);

	<T> ListViewDialogFragment<T> createForActivity(
		PositionHolder selection,
		int selectionOffset,
		String title,
		int headerColor,
		List<? extends DialogItem<T>> items,
		boolean closeAfterChoose
	);

}
