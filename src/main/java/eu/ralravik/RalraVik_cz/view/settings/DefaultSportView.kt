/*
 * Shows the stored default sport in a spinner-like row and lets the user pick another one from a
 * list dialog. While the view is attached, it passes its callbacks to SportListEntity. Each
 * finished load calls setUp, which shows the current sport's name and installs a click handler
 * bound to that entity. On click, getMenuItemsAndSelectedIndex builds the dialog rows and the
 * preselected row from the same sorted sport list that the selection handler later indexes. A
 * chosen row therefore maps straight back to a sport, whose id is saved to Settings and reported
 * to Analytics.
 */
package eu.ralravik.RalraVik_cz.view.settings

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.View

import eu.ralravik.RalraVik_cz.R
import eu.ralravik.RalraVik_cz.Translate
import eu.ralravik.RalraVik_cz.analytics.Analytics
import eu.ralravik.RalraVik_cz.data.SportListEntity
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragment
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactoryImpl
import eu.ralravik.RalraVik_cz.utils.dialogs.DialogManager
import eu.ralravik.RalraVik_cz.utils.settings.Settings
import eu.ralravik.sharedlib.data.dialog.DialogItem
import eu.ralravik.sharedlib.data.dialog.DialogItemImpl
import eu.ralravik.sharedlib.data.dialog.PositionHolder
import eu.ralravik.sharedlib.data.dialog.PositionHolderGroupOnlyImpl

class DefaultSportView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0)
    : SpinnerView(context, attr, defStyleAttr) {

    /**
     * Receives the network-error flag forwarded from the sport list callbacks; nothing happens
     * with it while this is null.
     */
    var networkErrorCallback: ((Boolean) -> Unit)? = null
    val dialogManager = DialogManager()

    /**
     * Only onLoadFinished and onNetworkError do any work; restart and refresh events are ignored.
     */
    private val sportListEntityCallbacks = object : SportListEntity.SharedUpdaterCallbacks {
        override fun onLoadFinished(data: SportListEntity) {
            setUp(data)
        }

        override fun onRestart() = Unit

        override fun onNetworkError(networkError: Boolean) {
            networkErrorCallback?.invoke(networkError)
        }

        override fun onRefresh() = Unit
    }

    init {
        findViewById<AppCompatTextView>(R.id.spinnerLabel).text = Translate.get("TRANS_PORTABLE_SETTINGS_PRIMARY_SPORT")
    }

    /**
     * No click listener is set until the first load finishes, so tapping the row does nothing
     * before then. Each later load replaces the listener, so it always captures the newest entity.
     */
    private fun setUp(entity: SportListEntity) {

        findViewById<AppCompatTextView>(R.id.spinnerSelected).text = entity.getSport(Settings.getInt(Settings.Keys.DEFAULT_SPORT)).menuName;

        setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                val (dialogMenuItemList, selectedPosition) = getMenuItemsAndSelectedIndex(entity)

                // The view's context must be an AppCompatActivity, otherwise this cast throws.
                dialogManager.showDialog(
                        (context as AppCompatActivity).supportFragmentManager,
                        ListViewDialogFragmentFactoryImpl().createForActivity(
                                PositionHolderGroupOnlyImpl(selectedPosition),
                                0,
                                Translate.get("TRANS_PORTABLE_SETTINGS_SELECT_SPORT"),
                                R.color.black, dialogMenuItemList,
                                true,
                                object : ListViewDialogFragment.ListViewDialogStateListener<Void> {
                                    override fun onItemChosen(selectedItem: Any?) = Unit

                                    override fun onListViewDialogItemSelected(selection: PositionHolder, selectedItem: DialogItem<Void>, requestCode: Int) {
                                        // groupPosition indexes sortedSportsForSettingsMenu, the
                                        // same list the dialog rows were built from, so positions
                                        // match one to one.
                                        val sport = entity.sortedSportsForSettingsMenu[selection.groupPosition]
                                        findViewById<AppCompatTextView>(R.id.spinnerSelected).text = sport.menuName;
                                        Settings.setInt(Settings.Keys.DEFAULT_SPORT, sport.id)
                                        Analytics.getInstance().setPropertySettingsSportDefault(sport.id)
                                    }

                                    override fun onCancelListViewDialog(index: Int) = Unit

                                }),
                        "list_view_dialog_tag"
                )
            }
        })
    }

    /**
     * Returns one title-only dialog item per sport in menu order, paired with the position of the
     * sport whose id equals the stored default. If no id matches, the position stays 0; if ids
     * repeat, the last match wins. Example: ids [5, 1, 9] with a stored default of 9 give index 2.
     */
    fun getMenuItemsAndSelectedIndex(entity: SportListEntity): Pair<List<DialogItem<Void>>, Int> {
        var resIndex = 0
        var index = 0
        val mainSportsId = Settings.getInt(Settings.Keys.DEFAULT_SPORT)
        val items = entity.sortedSportsForSettingsMenu.map {
            val dialogItem = DialogItemImpl<Void>(it.menuName, emptyList(), null)
            if (it.id == mainSportsId) {
                resIndex = index
            }
            index++
            return@map dialogItem
        }
        return items to resIndex
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the remove call in onDetachedFromWindow, so the callbacks are handed over
        // only while the view is attached.
        SportListEntity.updateSharedInstance(sportListEntityCallbacks);
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow();
        sportListEntityCallbacks.remove();
    }
}
