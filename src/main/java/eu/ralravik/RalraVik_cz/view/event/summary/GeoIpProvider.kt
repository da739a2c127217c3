/*
 * Reads the geo IP setting from config on each call and upper-cases it.
 */
package eu.ralravik.RalraVik_cz.view.event.summary

import eu.ralravik.RalraVik_cz.config.Config
import eu.ralravik.RalraVik_cz.config.Keys

class GeoIpProvider {
    fun get(): String {
        return Config.get(Keys.GEO_IP).uppercase()
    }
}
