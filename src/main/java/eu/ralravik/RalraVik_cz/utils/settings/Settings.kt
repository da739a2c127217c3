/*
 * Reads and writes typed values through a new DataStorage, opened on every call and keyed by the
 * enum constant's name. Each getter casts the key's default to the type it returns, so a key must
 * be read with the getter that matches its default. For example, getBool on PUSH_ENABLED works,
 * but getInt on it fails the cast.
 */
package eu.ralravik.RalraVik_cz.utils.settings

import eu.ralravik.RalraVik_cz.App
import eu.ralravik.RalraVik_cz.sportList.Sports
import eu.ralravik.RalraVik_cz.storage.DataStorage

/**
 * User settings, kept in the "settings" storage under each key's name; a key never set reads as
 * its default.
 */
object Settings {
    private const val STORAGE_NAME = "settings"

    /**
     * Null defaults fit only getString, because the Boolean and Int casts in the other getters
     * reject null.
     */
    enum class Keys(val defaultValue: Any?) {
        PUSH_ENABLED(true),
        ODDS_IN_LIST(true),
        PUSH_NOTIFICATION_SOUND_NAME(null),
        PUSH_NOTIFICATION_SOUND_URI(null),
        DEFAULT_SPORT(Sports.SOCCER.id),
        ODDS_FORMAT(null),
        SORT_BY(0)
    }

    fun getBool(key: Keys): Boolean = storage().getBoolean(key.name, key.defaultValue as Boolean)

    fun getString(key: Keys): String? = storage().getString(key.name, key.defaultValue as String?)

    fun setString(key: Keys, value: String?) = storage().putString(key.name, value)

    fun getInt(key: Keys): Int = storage().getInt(key.name, key.defaultValue as Int)

    fun setInt(key: Keys, value: Int) = storage().putInt(key.name, value)

    private fun storage() = DataStorage(STORAGE_NAME, App.getContext())
}
