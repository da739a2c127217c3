package eu.ralravik.RalraVik_cz.dependency

import android.app.Activity
import android.app.AlertDialog

/**
 * Makes the dialog that tells why a permission is asked for; its button goes on to the request.
 */
class RationaleDialogFactory(private val message: String, private val button: String) {

    /**
     * Creates the dialog without showing it; only the positive button goes on to the request.
     */
    fun make(activity: Activity, onConfirmed: () -> Unit): AlertDialog =
            AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(button) { _, _ -> onConfirmed() }
                    .create()
}
