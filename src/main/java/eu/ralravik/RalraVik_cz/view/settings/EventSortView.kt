/*
 * Shows the current match ordering and lets the user change it through a list dialog. The dialog
 * has one row for every SortByTypes constant, in declaration order. Because of that order, a
 * constant's ordinal is also its row, which is used both to preselect the current value and to
 * turn the chosen row back into a constant. A selection updates the shown label, stores the choice
 * through SortByTypes.setSelected and sets an analytics property.
 */
package eu.ralravik.RalraVik_cz.view.settings

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.View

import eu.ralravik.RalraVik_cz.Translate
import eu.ralravik.RalraVik_cz.R
import eu.ralravik.RalraVik_cz.analytics.Analytics
import eu.ralravik.RalraVik_cz.data.event.sort.SortByTypes
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragment
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactoryImpl
import eu.ralravik.RalraVik_cz.utils.dialogs.DialogManager
import eu.ralravik.sharedlib.data.dialog.DialogItem
import eu.ralravik.sharedlib.data.dialog.DialogItemImpl
import eu.ralravik.sharedlib.data.dialog.PositionHolder
import eu.ralravik.sharedlib.data.dialog.PositionHolderGroupOnlyImpl

class EventSortView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0)
    : SpinnerView(context, attr, defStyleAttr) {

    /**
     * Read once at construction. Selections made in this view keep it in step, but changes stored
     * elsewhere afterwards are not picked up.
     */
    var selectedValue: SortByTypes = SortByTypes.getSelected();
    val dialogManager = DialogManager()

    /**
     * Runs after the property initializers above, so selectedValue and dialogManager are already
     * set when setUpSelected and the click handler use them.
     */
    init {
        findViewById<AppCompatTextView>(R.id.spinnerLabel).text = resources.getString(R.string.PHP_TRANS_SETTINGS_LIVESCORE_ORDER_MATCHES_BY)

        setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                // Needs an AppCompatActivity context for the fragment manager cast, otherwise the
                // cast throws.
                dialogManager.showDialog(
                        (context as AppCompatActivity).supportFragmentManager,
                        ListViewDialogFragmentFactoryImpl().createForActivity(
                                PositionHolderGroupOnlyImpl(selectedValue.ordinal),
                                0,
                                Translate.get("TRANS_SETTINGS_LIVESCORE_ORDER_MATCHES_BY"),
                                R.color.black, getSortByTypes(),
                                true,
                                object : ListViewDialogFragment.ListViewDialogStateListener<Void> {
                                    override fun onItemChosen(selectedItem: Any?) = Unit

                                    override fun onListViewDialogItemSelected(selection: PositionHolder, selectedItem: DialogItem<Void>, requestCode: Int) {
                                        findViewById<AppCompatTextView>(R.id.spinnerSelected)
                                                .text = selectedItem.title;
                                        // values() returns the constants in declaration order,
                                        // which matches getSortByTypes, so groupPosition picks the
                                        // constant whose label was tapped.
                                        selectedValue = SortByTypes.values()[selection.groupPosition];
                                        SortByTypes.setSelected(selectedValue.sortBy)
                                        Analytics.getInstance().setPropertySettingsOrderBy(selectedValue.analyticsPropertySortBy)
                                    }

                                    override fun onCancelListViewDialog(index: Int) = Unit

                                }),
                        "list_view_dialog_tag"
                )
            }
        })
        setUpSelected()
    }

    /**
     * Builds one title-only item per constant; it is rebuilt on every click.
     */
    fun getSortByTypes(): List<DialogItem<Void>> {
        return SortByTypes.values().map { return@map DialogItemImpl<Void>(it.label, emptyList(), null) }
    }

    private fun setUpSelected() {
        // Shows the label of the value read at construction, before any dialog has been opened.
        findViewById<AppCompatTextView>(R.id.spinnerSelected).text = selectedValue.label;
    }
}
