/*
 * Adapts a list of DialogItem groups and their children to an expandable list in a dialog. Group
 * rows show a title and an up or down arrow that follows the expanded state. Child rows show a
 * title and are drawn bold on a highlight colour when their group and child positions match the
 * held PositionHolder. setSelection swaps that holder, and rows reflect it the next time they are
 * bound. Both row kinds keep their looked-up views in a ViewHolder stored as the row's tag, which
 * lets recycled rows skip the lookups.
 */
package eu.ralravik.RalraVik_cz.dialog

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import eu.ralravik.RalraVik_cz.App
import eu.ralravik.RalraVik_cz.Common
import eu.ralravik.RalraVik_cz.R
import eu.ralravik.RalraVik_cz.logger.Kocka
import eu.ralravik.RalraVik_cz.view.TypefaceProvider
import eu.ralravik.javalib.log.Level
import eu.ralravik.javalib.log.LogCallback
import eu.ralravik.javalib.log.LogManager
import eu.ralravik.sharedlib.data.dialog.DialogItem
import eu.ralravik.sharedlib.data.dialog.PositionHolder

class ExpandableListViewAdapter<out T>(private val inflater: LayoutInflater,
                                   private val groupList: List<DialogItem<T>>,
                                   private var selection: PositionHolder,
                                   private val typeface: TypefaceProvider) : BaseExpandableListAdapter(), DialogListViewAdapter {



    override fun getGroupCount(): Int {
        return groupList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groupList[groupPosition].children.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupList[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groupList[groupPosition].children[childPosition]
    }

    /**
     * Ids are plain positions, so child ids repeat across groups: the first child of every group
     * has id 0, and hasStableIds reports false.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View? {
        val holder: ViewHolder
        var rowView = convertView

        if (rowView == null) {
            rowView = inflater.inflate(R.layout.listview_dialog_item_expandable_layout, parent, false)
            holder = ViewHolder()
            holder.label = rowView.findViewById(R.id.item_label)
            holder.container = rowView.findViewById(R.id.item_container)
            holder.arrow = rowView.findViewById(R.id.item_arrow)
            rowView.tag = holder
        } else {
            // A recycled row's tag holds the ViewHolder created when that row was first inflated.
            holder = convertView?.tag as ViewHolder
        }

        val item = getGroup(groupPosition) as DialogItem<*>

        // The arrow is set on every bind because a recycled row may still show the other expanded
        // state.
        holder.arrow.setImageResource(if (isExpanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
        holder.label.text = item.title

        return rowView
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View? {
        var rowView = convertView
        try {

            val holder: ViewHolder

            if (convertView != null) {
                holder = convertView.tag as ViewHolder
            } else {
                rowView = inflater.inflate(R.layout.listview_dialog_item_layout, parent, false)
                holder = ViewHolder()
                holder.label = rowView!!.findViewById(R.id.item_label)
                holder.container = rowView.findViewById(R.id.item_container)
                // The indent of 8 units is converted to pixels and applied only on inflation,
                // because the padding stays on the view when it is reused.
                holder.container.setPadding(Common.dimensionToPx(8), 0, 0, 0)
                rowView.tag = holder
            }

            // Both the typeface and the background are reset in each branch so that a recycled row
            // that was selected drops its highlight. For example, with selection (1, 2), child 2
            // of group 1 is bold, and child 0 of group 1 is regular.
            if (groupPosition == selection.groupPosition && childPosition == selection.childPosition) {
                holder.label.typeface = typeface.bold
                holder.container.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.fcl_dialog_selected_item))
            } else {
                holder.label.typeface = typeface.regular
                holder.container.background = ContextCompat.getDrawable(App.getContext(), R.drawable.listview_selector)
            }

            val child = getChild(groupPosition, childPosition) as DialogItem<*>

            holder.label.text = child.title


        } catch (e: Throwable) {
            // The exception is handed to the manager inside the onEnabled callback rather than
            // logged here directly.
            Kocka.logToCrashlytics(Level.ERROR, object : LogCallback {
                override fun onEnabled(manager: LogManager) {
                    manager.logException("Problem with setting background on dialog view row.", e)
                }
            })
        }

        return rowView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * This only replaces the holder and does not redraw anything, so visible rows keep their old
     * highlight until they are bound again.
     */
    override fun setSelection(selection: PositionHolder) {
        this.selection = selection
    }

    /**
     * arrow is assigned only for group rows, so reading it from a child row's holder would throw.
     */
    class ViewHolder {
        lateinit var label: TextView
        lateinit var container: View
        lateinit var arrow: ImageView
    }
}
