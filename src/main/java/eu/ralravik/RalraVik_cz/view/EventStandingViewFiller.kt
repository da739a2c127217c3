/*
 * Builds and recycles list rows for a standings table: team rows and group header rows. Each
 * method reuses convertView only when its tag holds the matching holder type. Otherwise it
 * inflates a new layout, adds one TextView per column width and stores the holder in the tag. The
 * holder is then passed, with the context inherited from ViewFiller, to the row or header filler.
 * Columns are created only on inflation, so a reused view keeps the column count and widths it was
 * first built with.
 */
package eu.ralravik.RalraVik_cz.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import eu.ralravik.RalraVik_cz.Common
import eu.ralravik.RalraVik_cz.R
import eu.ralravik.RalraVik_cz.data.standings.Team
import eu.ralravik.RalraVik_cz.data.standings.TeamGroup
import eu.ralravik.RalraVik_cz.view.standings.EventStandingRowHeaderViewHolder
import eu.ralravik.RalraVik_cz.view.standings.EventStandingRowHeaderViewHolderFiller
import eu.ralravik.RalraVik_cz.view.standings.EventStandingRowViewHolder
import eu.ralravik.RalraVik_cz.view.standings.EventStandingRowViewHolderFiller

class EventStandingViewFiller(private val eventStandingRowViewHolderFiller: EventStandingRowViewHolderFiller, private val eventStandingRowHeaderViewHolderFiller: EventStandingRowHeaderViewHolderFiller) : ViewFiller() {

    fun fillTeamView(inflater: LayoutInflater, convertView: View?, parent: ViewGroup, team: Team): View {
        var convertView = convertView
        // A view tagged with a header holder fails this check, so a header view offered for a team
        // row is never reused; a new row is inflated instead.
        val holder = if (convertView == null || convertView.tag !is EventStandingRowViewHolder) {
            // view does not exist - creating
            convertView = inflater.inflate(R.layout.fragment_standing_table_row, parent, false)
            val holder = EventStandingRowViewHolder(convertView!!)
            // Columns are sized from this team's widths and appended into the row's team
            // container.
            holder.setColumns(createColumnsTextView(team.columns.widths, R.layout.fragment_standing_table_row_textview, inflater, holder.teamContainer))
            convertView.tag = holder
            holder
        } else {
            // view exists and it has desired tag
            convertView.tag as EventStandingRowViewHolder
        }
        // Runs for both new and reused views, so all per-team content must be set by the filler,
        // not at inflation.
        eventStandingRowViewHolderFiller.fillHolder(context, holder, team)
        return convertView
    }

    fun fillTeamGroupView(inflater: LayoutInflater, convertView: View?, parent: ViewGroup, teamGroup: TeamGroup): View {
        var convertView = convertView
        val holder: EventStandingRowHeaderViewHolder
        // Mirrors fillTeamView for header rows, requiring a header holder in the tag before a view
        // is reused.
        if (convertView == null || convertView.tag !is EventStandingRowHeaderViewHolder) {
            convertView = inflater.inflate(R.layout.fragment_standing_table_header_container, parent, false)
            holder = EventStandingRowHeaderViewHolder(convertView!!)
            holder.setColumns(createColumnsTextView(teamGroup.columns.widths, R.layout.fragment_standing_table_row_header_textview, inflater, holder.headerContainer))
            convertView.tag = holder
        } else {
            holder = convertView.tag as EventStandingRowHeaderViewHolder
        }
        eventStandingRowHeaderViewHolderFiller.fillHolder(context, holder, teamGroup)
        return convertView
    }


    /**
     * Treats each width string as a dp number: "40" becomes "40dp" and is converted to pixels. The
     * returned list keeps the input order, and an empty list adds no columns.
     */
    private fun createColumnsTextView(list: List<String>, resource: Int, inflater: LayoutInflater, parent: ViewGroup): List<TextView> {
        val result = ArrayList<TextView>()
        for (item in list) {
            // Inflating against parent without attaching gives the view layout params of the
            // parent's type, which the next line resizes before the view is added.
            val column = inflater.inflate(resource, parent, false) as TextView
            column.layoutParams.width = Common.dimensionToPx(item + "dp")
            parent.addView(column)
            result.add(column)
        }
        return result
    }
}
