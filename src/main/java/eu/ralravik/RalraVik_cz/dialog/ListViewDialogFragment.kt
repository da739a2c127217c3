/*
 * Shows a full-screen dialog that lists DialogItem rows. It uses an expandable list when any item
 * has children and a flat list otherwise, and it takes every setting from the arguments Bundle
 * read in onCreate. Results go to a ListViewDialogStateListener, which is either set directly or
 * found in onAttach from the target fragment or the host activity. With closeAfterChoose, the
 * first pick is reported and the dialog dismisses. Otherwise each pick updates `selection` in
 * place and calls onItemChosen, and the final selection is reported when the dialog is closed by a
 * background tap or by onPause.
 */
package eu.ralravik.RalraVik_cz.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView

import eu.ralravik.RalraVik_cz.R
import eu.ralravik.RalraVik_cz.view.TypefaceProvider
import eu.ralravik.sharedlib.data.dialog.DialogItem
import eu.ralravik.sharedlib.data.dialog.PositionHolder
import eu.ralravik.sharedlib.data.dialog.PositionHolderGroupOnlyImpl
import eu.ralravik.sharedlib.data.dialog.PositionHolderImpl

class ListViewDialogFragment<T> : DialogFragment() {

    /**
     * The factory may set this before attach; otherwise onAttach resolves it. onDetach clears it,
     * so callbacks made after detach are skipped through the safe calls.
     */
    var stateListener: ListViewDialogStateListener<T>? = null
    /**
     * Replaced from the arguments in onCreate. selectedItem treats a negative child position as a
     * top-level row and any other value as a child inside that group.
     */
    private var selection: PositionHolder = PositionHolderGroupOnlyImpl(0)
    private var selectionOffset: Int = 7
    private var listViewMainData: List<DialogItem<T>> = ArrayList()
    private var headerTitle: String? = null
    private var headerColor: Int? = null
    /**
     * Passed back in every listener callback so one caller can tell several dialogs apart.
     */
    private var requestCode = DEFAULT_REQUEST_CODE
    /**
     * True means the first pick reports and dismisses. False means picks only move the selection,
     * and the result is reported when the dialog closes.
     */
    private var closeAfterChoose = true
    /**
     * Assigned in onCreateView; onStart calls it, so onStart depends on the view having been
     * created.
     */
    private lateinit var dialogListView: DialogListView
    private lateinit var typefaceProvider: TypefaceProvider
    private var isExpandable = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        typefaceProvider = TypefaceProvider(context)
        // A listener set by the factory wins. Otherwise the target fragment takes precedence over
        // the activity, and a host implementing neither leaves the listener null.
        if (stateListener == null) {
            if (this.targetFragment != null) {
                try {
                    // Only the interface is checked at runtime; T is erased, so a listener
                    // declared for another item type is not caught here.
                    stateListener = this.targetFragment as ListViewDialogStateListener<T>
                } catch (e: ClassCastException) {
                    throw ClassCastException(this.targetFragment.toString()
                            + " must implement ListViewDialogStateListener")
                }
            } else if (context is Activity) {
                try {
                    stateListener = context as ListViewDialogStateListener<T>
                } catch (e: ClassCastException) {
                    throw ClassCastException(context.toString()
                            + " must implement ListViewDialogStateListener")
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        stateListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must be present, as the factory builds them; without a Bundle the !!
        // throws NullPointerException.
        selection = arguments!!.getSerializable(ListViewDialogFragment.SELECTION_KEY) as PositionHolder
        selectionOffset = arguments!!.getInt(ListViewDialogFragment.SELECTION_OFFSET_KEY)
        headerTitle = arguments!!.getString(ListViewDialogFragment.HEADER_TITLE)
        // getInt yields 0 when the key is absent; the value is later used as a color resource id
        // for the header.
        headerColor = arguments!!.getInt(ListViewDialogFragment.HEADER_COLOR)
        // The factory always stores an ArrayList copy, which is what this cast expects.
        listViewMainData = arguments!!.getSerializable(ListViewDialogFragment.LIST_VIEW_MAIN_DATA_KEY) as ArrayList<DialogItem<T>>
        requestCode = arguments!!.getInt(ListViewDialogFragment.REQUEST_CODE, ListViewDialogFragment.DEFAULT_REQUEST_CODE)
        closeAfterChoose = arguments!!.getBoolean(ListViewDialogFragment.CLOSE_AFTER_CHOOSE_KEY, true)
        // The expandable list is used as soon as any item has children
        isExpandable = hasListAnyChildren(listViewMainData)

        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val mainView = inflater.inflate(R.layout.list_view_dialog_layout, container, false)
        dialogListView = if (isExpandable) ExpandableListViewImpl() else ListViewImpl()
        // Inflated without a parent. The implementation's layout root must be a ListView
        // (ExpandableListView is one), or this cast throws.
        val listView = inflater.inflate(dialogListView.getListViewLayoutResource(), null) as ListView

        listView.selector = ContextCompat.getDrawable(context!!, R.drawable.listview_selector)
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE

        // Initialised before it is added to the container and given an adapter.
        dialogListView.init(listView)

        val listViewContainer = mainView.findViewById<FrameLayout>(R.id.list_view_dialog_holder)
        listViewContainer.addView(dialogListView.getListView())

        // A tap on the outer container closes the dialog. With closeAfterChoose this is a cancel;
        // otherwise the selection made so far is reported as the result.
        mainView.findViewById<View>(R.id.listview_dialog_container).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (closeAfterChoose) {
                    stateListener?.onCancelListViewDialog(requestCode)
                } else {
                    stateListener?.onListViewDialogItemSelected(selection, selectedItem(), requestCode)
                }
                this@ListViewDialogFragment.dismiss()
            }
        })

        // In expandable mode, childless groups are handed to the flat item-click logic by the
        // group listener.
        if (isExpandable) {
            dialogListView.setAdapter(getExpandableListViewAdapter())
            (dialogListView.getListView() as ExpandableListView).setOnChildClickListener(getOnChildClickListener())
            (dialogListView.getListView() as ExpandableListView).setOnGroupClickListener(getOnGroupClickListener())
        } else {
            dialogListView.setAdapter(getListViewAdapter())
            dialogListView.getListView().onItemClickListener = getOnItemClickListener()
        }

        val header = mainView.findViewById<View>(R.id.listview_dialog_header_container)
        if (null != header) {
            header.setBackgroundResource(R.drawable.transparent_background_with_top_radius)
        }
        (header?.background as GradientDrawable).setColor(ContextCompat.getColor(context!!, headerColor!!))

        val title = mainView.findViewById<TextView>(R.id.listview_dialog_header_title)
        if (null != title) {
            title.text = headerTitle
        }

        val closeButton = mainView.findViewById<View>(R.id.ic_close_listview_dialog)
        if (null != closeButton) {
            closeButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    stateListener?.onCancelListViewDialog(requestCode)
                    this@ListViewDialogFragment.dismiss()
                }
            })
        }

        return mainView
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if (dialog != null) {
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            // The window is stretched to fill the screen and given a transparent background, so
            // the layout's own container draws the visible dialog.
            val lp = dialog.window?.getAttributes()
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog.window?.setAttributes(lp)
            dialog.window?.setWindowAnimations(R.style.dialog_only_enter_animation);
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            // Scrolls to the current selection once the adapter has been set in onCreateView.
            dialogListView.setScrollPosition(selection)
        }
    }

    override fun onPause() {
        // Leaving the foreground reports in the same way as a background tap and then dismisses,
        // so the dialog does not outlive a pause.
        super.onPause()
        if (closeAfterChoose) {
            stateListener?.onCancelListViewDialog(requestCode)
        } else {
            stateListener?.onListViewDialogItemSelected(selection, selectedItem(), requestCode)
        }
        dismiss()
    }

    /**
     * The selected row: the chosen child in an expandable list, else the row at the group position.
     */
    private fun selectedItem(): DialogItem<T> {
        val item = listViewMainData[selection.getGroupPosition()]
        // For example, group 2 with child 1 returns the second child of the third item, and group
        // 2 with a negative child returns the third item itself.
        return if (selection.getChildPosition() < 0) item else item.getChildren()[selection.getChildPosition()]
    }

    private fun getListViewAdapter(): ListViewDialogAdapter {
        val inflater = LayoutInflater.from(this.activity);
        // The flat adapter takes an array copy, while the expandable adapter below takes the list
        // itself.
        val data = listViewMainData.toTypedArray()
        return ListViewDialogAdapter(this.activity, inflater, R.layout.listview_dialog_item_layout, data, selection, typefaceProvider)
    }

    private fun getExpandableListViewAdapter(): ExpandableListViewAdapter<T> {
        val inflater = LayoutInflater.from(this.activity);
        val data = listViewMainData
        return ExpandableListViewAdapter(inflater, data, selection, typefaceProvider)
    }

    private fun hasListAnyChildren(list: List<DialogItem<T>>) : Boolean {
        // Returns at the first item with children; an empty list yields false, which gives a flat
        // list.
        list.forEach { it ->
            if (!it.getChildren().isEmpty()) {
                return true
            }
        }
        return false
    }

    private fun getOnItemClickListener() = object : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // Tapping the row that is already selected, or a click with no view, cancels instead
            // of reselecting. For example, with the selection at group 3, a tap on position 3
            // calls onCancelListViewDialog.
            if (view != null && position != selection.getGroupPosition()) {
                if (closeAfterChoose) {
                    // Dismisses first, then reports the new position and item.
                    this@ListViewDialogFragment.dismiss()
                    stateListener?.onListViewDialogItemSelected(PositionHolderGroupOnlyImpl(position), listViewMainData[position], requestCode)
                } else {
                    // The dialog stays open; the adapter gets the new selection and redraws to
                    // highlight it.
                    stateListener?.onItemChosen(listViewMainData[position])
                    selection = PositionHolderGroupOnlyImpl(position)
                    val adapter = parent.adapter as DialogListViewAdapter
                    adapter.setSelection(selection)
                    adapter.notifyDataSetChanged()
                }
            } else {
                stateListener?.onCancelListViewDialog(requestCode)
                this@ListViewDialogFragment.dismiss()
            }
        }
    }

    private fun getOnChildClickListener() = object : ExpandableListView.OnChildClickListener {
        override fun onChildClick(parent: ExpandableListView, view: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
            // A click with no view is handled as a cancel.
            if (view == null) {
                stateListener?.onCancelListViewDialog(requestCode)
                this@ListViewDialogFragment.dismiss()
            } else {
                if (closeAfterChoose) {
                    this@ListViewDialogFragment.dismiss()
                    stateListener?.onListViewDialogItemSelected(PositionHolderImpl(groupPosition, childPosition), listViewMainData[groupPosition].getChildren()[childPosition], requestCode)
                } else {
                    stateListener?.onItemChosen(listViewMainData[groupPosition].getChildren()[childPosition])
                    selection = PositionHolderImpl(groupPosition, childPosition)
                    val adapter = parent.expandableListAdapter as DialogListViewAdapter
                    adapter.setSelection(selection)
                    adapter.notifyDataSetChanged()
                }
                // Reached in both branches, so the list widget marks the clicked child as
                // selected.
                parent.setSelectedChild(groupPosition, childPosition, true)
            }

            // Returning true tells ExpandableListView the click was handled.
            return true
        }
    }

    /**
     * A top-level item without children is chosen as the flat list chooses an item, with its
     * group-only position; an item with children opens or closes its group.
     */
    private fun getOnGroupClickListener() = object : ExpandableListView.OnGroupClickListener {
        override fun onGroupClick(parent: ExpandableListView, view: View?, groupPosition: Int, id: Long): Boolean {
            if (!listViewMainData[groupPosition].getChildren().isEmpty()) {
                // False lets ExpandableListView expand or collapse the group itself.
                return false
            }
            // A fresh flat listener is used, so a leaf group follows the same rules, including a
            // cancel when it is already the selection.
            getOnItemClickListener().onItemClick(parent, view, groupPosition, id)
            return true
        }
    }

    /**
     * onListViewDialogItemSelected reports a pick with its position and request code. onItemChosen
     * fires for each pick while the dialog stays open. onCancelListViewDialog reports a close
     * without a new choice.
     */
    interface ListViewDialogStateListener<T> {
        fun onListViewDialogItemSelected(selection: PositionHolder, item: DialogItem<T>, requestCode: Int)
        fun onItemChosen(item: Any?)
        fun onCancelListViewDialog(requestCode: Int)
    }

    /**
     * Argument keys shared with the factory, which writes them and onCreate reads them.
     */
    companion object {
        const val SELECTION_KEY = "selection"
        const val SELECTION_OFFSET_KEY = "selection_offset"
        const val LIST_VIEW_MAIN_DATA_KEY = "list_view_main_data"
        const val HEADER_TITLE = "header_title"
        const val HEADER_COLOR = "header_color"
        const val REQUEST_CODE = "request_code"
        const val CLOSE_AFTER_CHOOSE_KEY = "close_after_choose"
        const val DEFAULT_REQUEST_CODE = -1
    }
}
