/*
 * Shows the odds format saved in Settings and lets the user choose another one from a dialog
 * listing getSortedFormats in order. That sorted list is the single source for the dialog rows,
 * for the preselected row and for mapping a chosen row back to a format. On selection, the new
 * format's ident is stored and App.loadOddsFormat is then called. When there are no formats, the
 * whole row is hidden instead.
 */
package eu.ralravik.RalraVik_cz.view.settings

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.View

import eu.ralravik.RalraVik_cz.App
import eu.ralravik.RalraVik_cz.R
import eu.ralravik.RalraVik_cz.Translate
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragment
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactoryImpl
import eu.ralravik.RalraVik_cz.utils.OddsFormater
import eu.ralravik.RalraVik_cz.utils.dialogs.DialogManager
import eu.ralravik.RalraVik_cz.utils.settings.Settings
import eu.ralravik.sharedlib.data.dialog.DialogItem
import eu.ralravik.sharedlib.data.dialog.DialogItemImpl
import eu.ralravik.sharedlib.data.dialog.PositionHolder
import eu.ralravik.sharedlib.data.dialog.PositionHolderGroupOnlyImpl

/**
 * Settings view for changing format of odds shown in app.
 */
class OddsFormatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : SpinnerView(context, attrs, defStyleAttr) {

    /**
     * Fetched once when the view is built. It is declared before the init block so that it is
     * already set when setupDialog reads it.
     */
    private val sortedOddsFormats = OddsFormater.Format.getSortedFormats()

    /**
     * Resolved from the stored ident at construction and replaced on every selection.
     */
    var selectedFormat = OddsFormater.Format.getByIdent(Settings.getString(Settings.Keys.ODDS_FORMAT))

    val dialogManager = DialogManager()

    init {
        setupDialog();
    }

    private fun setupDialog() {
        // With no formats there is nothing to pick, so the row is removed from the layout and no
        // click handler is attached.
        if (sortedOddsFormats.isEmpty()) {
            visibility = View.GONE
        } else {
            findViewById<AppCompatTextView>(R.id.spinnerLabel)
                    .text = Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT")

            findViewById<AppCompatTextView>(R.id.spinnerSelected).text = selectedFormat.title

            setOnClickListener(object : OnClickListener {
                override fun onClick(view: View?) {
                    // The context must be an AppCompatActivity for the fragment manager cast to
                    // succeed.
                    dialogManager.showDialog(
                            (context as AppCompatActivity).supportFragmentManager,
                            ListViewDialogFragmentFactoryImpl().createForActivity(
                                    PositionHolderGroupOnlyImpl(sortedOddsFormats.indexOf(selectedFormat)),
                                    0,
                                    Translate.get("TRANS_PORTABLE_SETTINGS_SELECT_ODDS_FORMAT"),
                                    R.color.black,
                                    getSortedFormatsDialogList(),
                                    true,
                                    object : ListViewDialogFragment.ListViewDialogStateListener<Void> {
                                        override fun onItemChosen(selectedItem: Any?) = Unit

                                        override fun onListViewDialogItemSelected(selection: PositionHolder, selectedItem: DialogItem<Void>, requestCode: Int) {
                                            // Uses the same list as getSortedFormatsDialogList, so
                                            // the row position maps directly to a format.
                                            selectedFormat = sortedOddsFormats[selection.groupPosition]
                                            findViewById<AppCompatTextView>(R.id.spinnerSelected).text = selectedItem.getTitle();
                                            // The setting is written before App.loadOddsFormat
                                            // runs.
                                            Settings.setString(Settings.Keys.ODDS_FORMAT, selectedFormat.ident)
                                            App.loadOddsFormat()
                                        }

                                        override fun onCancelListViewDialog(index: Int) = Unit
                                    }),
                            "list_view_dialog_tag"
                    )
                }
            })
        }
    }

    /**
     * Builds one title-only item per format, in the same order as sortedOddsFormats.
     */
    fun getSortedFormatsDialogList(): List<DialogItem<Void>> =
            sortedOddsFormats.map { DialogItemImpl<Void>(it.title, emptyList(), null) }
}
