package eu.ralravik.RalraVik_cz.view.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.database.Cursor
import android.media.RingtoneManager

import eu.ralravik.RalraVik_cz.utils.settings.Settings

/**
 * The notification sound picker used below Android 8: lists the system's notification sounds and
 * keeps the chosen one's name and address in the settings.
 */
class RingtoneModel(private val activity: Activity) {
    private var cursor: Cursor? = null

    /**
     * onLoaded runs once the sounds are read, onSelected with the chosen sound's name.
     */
    fun selectSound(onSelected: (String) -> Unit, onLoaded: () -> Unit) {
        // The manager lists only notification sounds. Its cursor is kept so recycleLoader can
        // close it; getRingtoneUri reads through that cursor, so it must stay open until a choice
        // is made.
        val ringtoneManager = RingtoneManager(activity as Context)
        ringtoneManager.setType(RingtoneManager.TYPE_NOTIFICATION)
        val sounds = ringtoneManager.cursor
        cursor = sounds
        val titles = ArrayList<String>()
        // Titles are read in cursor order, so a chosen row's index is also its position for
        // getRingtoneUri.
        while (sounds.moveToNext()) {
            titles.add(sounds.getString(RingtoneManager.TITLE_COLUMN_INDEX))
        }
        // onLoaded runs before the dialog opens, even when no sound was found and the list is
        // empty.
        onLoaded()
        AlertDialog.Builder(activity)
                .setItems(titles.toTypedArray()) { _, which ->
                    Settings.setString(Settings.Keys.PUSH_NOTIFICATION_SOUND_NAME, titles[which])
                    // The name and the address are written together, so the pair always matches
                    // one sound.
                    Settings.setString(Settings.Keys.PUSH_NOTIFICATION_SOUND_URI, ringtoneManager.getRingtoneUri(which).toString())
                    onSelected(titles[which])
                }
                .show()
    }

    fun recycleLoader() {
        // A second call, or one before selectSound, does nothing.
        cursor?.close()
        cursor = null
    }
}
