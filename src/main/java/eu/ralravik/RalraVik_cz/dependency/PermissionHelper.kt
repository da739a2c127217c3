package eu.ralravik.RalraVik_cz.dependency

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

/**
 * Asks for permissions the activity needs; the activity hears the answer in
 * onRequestPermissionsResult under the request's code.
 */
class PermissionHelper(private val rationaleDialogFactory: RationaleDialogFactory) {

    /**
     * Runs onGranted at once when storage may be written; else asks (request code
     * STORAGE_REQUEST_CODE), first telling why when the user refused before.
     */
    fun requestStoragePermission(activity: Activity, onGranted: () -> Unit) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        when {
            // Below Android M, permissions are granted at install time, so there is nothing to ask
            // for.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED -> onGranted()
            // True after an earlier refusal; the dialog's button then makes the same request.
            activity.shouldShowRequestPermissionRationale(permission) ->
                rationaleDialogFactory.make(activity) { activity.requestPermissions(arrayOf(permission), STORAGE_REQUEST_CODE) }.show()
            else -> activity.requestPermissions(arrayOf(permission), STORAGE_REQUEST_CODE)
        }
    }

    companion object {
        /**
         * onRequestPermissionsResult has to compare against this code to tell this answer apart.
         */
        const val STORAGE_REQUEST_CODE = 54687
    }
}
