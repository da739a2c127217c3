/*
 * Reports whether the device manufacturer or brand, lowercased, contains the given name as
 * written.
 */
package eu.ralravik.RalraVik_cz.utils

class DeviceHelper {

    fun isVendor(name: String): Boolean {
        return (android.os.Build.MANUFACTURER.lowercase()
                .contains(name)
                || android.os.Build.BRAND.lowercase().contains(name))
    }
}
