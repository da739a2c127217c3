/*
 * Builds ListViewDialogFragment instances by packing each setting into the arguments Bundle that
 * the fragment reads in onCreate. Every public overload funnels into one private builder and fills
 * in -1 when no request code is given. A listener is either placed on the instance directly, or
 * left for the fragment's onAttach to resolve from a target fragment or the host activity.
 */
package eu.ralravik.RalraVik_cz.dialog

import android.os.Bundle
import android.support.v4.app.Fragment

import eu.ralravik.sharedlib.data.dialog.DialogItem
import eu.ralravik.sharedlib.data.dialog.PositionHolder

class ListViewDialogFragmentFactoryImpl : ListViewDialogFragmentFactory {

    override fun <T> createForActivity(selection: PositionHolder, selectionOffset: Int, headerTitle: String, headerColor: Int, mainData: List<DialogItem<T>>, closeAfterChoose: Boolean): ListViewDialogFragment<T> {
        // -1 equals ListViewDialogFragment.DEFAULT_REQUEST_CODE.
        return createForActivity(selection, selectionOffset, headerTitle, headerColor, mainData, closeAfterChoose, -1)
    }

    override fun <T> createForActivity(selection: PositionHolder, selectionOffset: Int, headerTitle: String, headerColor: Int, mainData: List<DialogItem<T>>, closeAfterChoose: Boolean, requestCode: Int): ListViewDialogFragment<T> {
        // The private builder takes requestCode before closeAfterChoose, hence the swapped
        // argument order.
        return createForActivity(selection, selectionOffset, headerTitle, headerColor, mainData, requestCode, closeAfterChoose)
    }

    override fun <T> createForActivity(selection: PositionHolder, selectionOffset: Int, headerTitle: String, headerColor: Int, mainData: List<DialogItem<T>>, closeAfterChoose: Boolean, stateListener: ListViewDialogFragment.ListViewDialogStateListener<T>): ListViewDialogFragment<T> {
        // The listener is stored on the instance, not in the Bundle. If the system recreates the
        // fragment from its arguments, the field starts null and onAttach looks for a target
        // fragment or activity instead.
        return createForActivity(selection, selectionOffset, headerTitle, headerColor, mainData, -1, closeAfterChoose, stateListener)
    }

    private fun <T> createForActivity(selection: PositionHolder, selectionOffset: Int, headerTitle: String?, headerColor: Int, mainData: List<DialogItem<T>>, requestCode: Int, closeAfterChoose: Boolean = true, stateListener: ListViewDialogFragment.ListViewDialogStateListener<T>? = null): ListViewDialogFragment<T> {
        val fragment = ListViewDialogFragment<T>()

        val args = Bundle()
        args.putSerializable(ListViewDialogFragment.SELECTION_KEY, selection)
        args.putInt(ListViewDialogFragment.SELECTION_OFFSET_KEY, selectionOffset)
        args.putString(ListViewDialogFragment.HEADER_TITLE, headerTitle)
        args.putInt(ListViewDialogFragment.HEADER_COLOR, headerColor)
        // Copied into an ArrayList because the fragment casts the stored Serializable back to
        // ArrayList. The items must be Serializable for the Bundle to be saved.
        args.putSerializable(ListViewDialogFragment.LIST_VIEW_MAIN_DATA_KEY, ArrayList(mainData))
        args.putInt(ListViewDialogFragment.REQUEST_CODE, requestCode)
        args.putBoolean(ListViewDialogFragment.CLOSE_AFTER_CHOOSE_KEY, closeAfterChoose)
        fragment.arguments = args
        if (stateListener != null) {
            fragment.stateListener = stateListener
        }

        return fragment
    }

    override fun <T> createForFragment(selection: PositionHolder, selectionOffset: Int, headerTitle: String, headerColor: Int, mainData: List<DialogItem<T>>, closeAfterChoose: Boolean, targetFragment: Fragment): ListViewDialogFragment<T> {
        return createForFragment(selection, selectionOffset, headerTitle, headerColor, mainData, closeAfterChoose, targetFragment, -1)
    }

    override fun <T> createForFragment(selection: PositionHolder, selectionOffset: Int, headerTitle: String, headerColor: Int, mainData: List<DialogItem<T>>, closeAfterChoose: Boolean, targetFragment: Fragment, requestCode: Int): ListViewDialogFragment<T> {
        // Positional Boolean-then-Int arguments resolve to the public overload taking
        // closeAfterChoose and requestCode, not to the private builder.
        var fragment = createForActivity(selection, selectionOffset, headerTitle, headerColor, mainData, closeAfterChoose, requestCode)
        // The target request code 0 is not read by the dialog; its callbacks carry the request
        // code from the arguments instead.
        fragment.setTargetFragment(targetFragment, 0)
        return fragment
    }
}
