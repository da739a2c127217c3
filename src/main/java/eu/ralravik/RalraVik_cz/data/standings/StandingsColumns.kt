/*
 * Standings column values paired with their widths; widths default to empty.
 */
package eu.ralravik.RalraVik_cz.data.standings

data class StandingsColumns @JvmOverloads constructor(
        var data: List<String>,
        var widths: List<String> = ArrayList()
)
