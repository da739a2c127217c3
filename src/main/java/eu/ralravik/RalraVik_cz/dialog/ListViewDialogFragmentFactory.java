package eu.ralravik.RalraVik_cz.dialog;

import android.support.v4.app.Fragment;

import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;

import java.util.List;

/**
 * Overloads differ only in where the result is delivered: a target fragment, a listener, a target
 * request code, or the activity default.
 */
public interface ListViewDialogFragmentFactory {
	<T> ListViewDialogFragment<T> createForFragment(
		PositionHolder selection,
		int type,
		String title,
		int requestCode,
		List<? extends DialogItem<T>> items,
		boolean isIndeterminate,
		Fragment targetFragment,
		int targetRequesCode
	);

	<T> ListViewDialogFragment<T> createForFragment(
		PositionHolder selection,
		int type,
		String title,
		int requestCode,
		List<? extends DialogItem<T>> items,
		boolean isIndeterminate,
		Fragment targetFragment
	);

	<T> ListViewDialogFragment<T> createForActivity(
		PositionHolder selection,
		int type,
		String title,
		int requestCode,
		List<? extends DialogItem<T>> items,
		boolean isIndeterminate,
		ListViewDialogFragment.ListViewDialogStateListener<T> listener);

	<T> ListViewDialogFragment<T> createForActivity(
		PositionHolder selection,
		int type,
		String title,
		int requestCode,
		List<? extends DialogItem<T>> items,
		boolean isIndeterminate,
		int targetRequestCode
	);

	<T> ListViewDialogFragment<T> createForActivity(
		PositionHolder selection,
		int type,
		String title,
		int requestCode,
		List<? extends DialogItem<T>> items,
		boolean isIndeterminate
	);

}
