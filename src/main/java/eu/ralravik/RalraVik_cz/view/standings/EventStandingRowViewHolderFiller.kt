/*
 * Binds one standings row, given as a Team, into its view holder. It sets the row highlight, a
 * rank tile coloured by qualification, the team logo, the team name with any live position change,
 * a live match score badge and the stat columns, where live column values win over standard ones.
 * Colours and the font size are resolved once from the constructor context and reused on every
 * fill. Both click handlers queue a task on LsFragmentActivity.ActivityTaskQueue, and that task
 * opens either the participant page or the live event detail.
 */
package eu.ralravik.RalraVik_cz.view.standings

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import eu.ralravik.RalraVik_cz.R
import eu.ralravik.RalraVik_cz.LsFragmentActivity
import eu.ralravik.RalraVik_cz.EventListActivity
import eu.ralravik.RalraVik_cz.analytics.Analytics
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageImpl
import eu.ralravik.RalraVik_cz.data.standings.Team
import eu.ralravik.RalraVik_cz.sportList.Sports
import eu.ralravik.RalraVik_cz.view.TextViewSpannableTrim
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller
import eu.ralravik.sharedlib.analytics.AnalyticsEvent

class EventStandingRowViewHolderFiller(context: Context) : ViewHolderFiller<EventStandingRowViewHolder, Team> {
    /**
     * These colour ints and the pixel size are resolved in init, so each fillHolder call avoids
     * repeated resource lookups.
     */
    private var liveValueColor: Int
    private var stdValueColor: Int
    private var winTeamColor: Int
    private var losTeamColor: Int
    private var positionChangeFontSize: Int

    init {
        liveValueColor = ContextCompat.getColor(context, R.color.red_text_labels)
        stdValueColor = ContextCompat.getColor(context, R.color.fcl_black_like)
        losTeamColor = ContextCompat.getColor(context, R.color.red4)
        winTeamColor = ContextCompat.getColor(context, R.color.green)
        // The value is in pixels, which is the unit AbsoluteSizeSpan uses below for the position
        // change suffix.
        positionChangeFontSize = context.resources.getDimensionPixelSize(R.dimen.event_detail_start_time_size)
    }

    @SuppressLint("DefaultLocale")
    override fun fillHolder(context: Context, holder: EventStandingRowViewHolder, team: Team) {
        val rankBackground: Drawable
        // set selected color background
        holder.root.setBackgroundResource(if (team.selected) R.color.highlighted_background else R.color.transparent)

        fillParticipantPageOnClick(holder.teamContainer, team)
        // fill team rank and tile qualification color
        holder.rank.text = String.format("%d.", team.ranking)

        // bigNumberColor holds a colour resource id, while tileColor holds a resolved colour int.
        // A tileColor of 0 is fully transparent, so without a qualification colour the rank shows
        // dark text and no tile.
        var bigNumberColor = R.color.fcl_black_like
        var tileColor = 0
        if (team.qualification != null && team.qualification.color != 0) {
            tileColor = team.qualification.color

            bigNumberColor = R.color.white
        }

        holder.rank.setTextColor(ContextCompat.getColor(context, bigNumberColor))

        // The rank view's background must be a GradientDrawable, or this cast throws.
        rankBackground = holder.rank.background
        (rankBackground as GradientDrawable).setColor(tileColor)

        // A null imageUrl hides the logo and frees its space. An empty name keeps the space but
        // hides the logo. A negative offset shows the placeholder logo.
        if (team.imageUrl != null) {
            holder.smvTeamImage.visibility = View.VISIBLE
            val teamName: CharSequence = team.teamName
            if(teamName.length==0) {
                holder.smvTeamImage.visibility = View.INVISIBLE
            } else if(team.imageOffset>=0) {
                // This clears a placeholder background that a previous bind may have set.
                holder.smvTeamImage.setBackgroundResource(0);
                holder.smvTeamImage.setBitmap(team.imageUrl, team.imageOffset)
            } else {
                holder.smvTeamImage.setBackgroundResource(R.drawable.empty_logo_team)
            }
        } else {
            holder.smvTeamImage.visibility = View.GONE
        }


        // if record is live - show position change
        if (team.livePositionChange != 0) {
            val posChangeSymbol: String
            val posChangeColor: Int
            var posChangeNumber: String
            if (team.livePositionChange < 0) {
                posChangeSymbol = " \u25bc"
                posChangeColor = losTeamColor
            } else {
                posChangeSymbol = " \u25b2"
                posChangeColor = winTeamColor
            }
            posChangeNumber = if (team.livePositionChange > 0) "+" else ""
            posChangeNumber += team.livePositionChange.toString()
            val posChange = "$posChangeSymbol $posChangeNumber"

            val ssb = SpannableStringBuilder()
            // The ellipsized name comes first, and the sized, coloured suffix is appended after
            // it.
            ssb.append(TextViewSpannableTrim.ellipsizeText(team.teamName))
            val posChangeSSB = SpannableString(posChange)
            posChangeSSB.setSpan(AbsoluteSizeSpan(positionChangeFontSize), 0, posChange.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            posChangeSSB.setSpan(ForegroundColorSpan(posChangeColor), 0, posChange.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            ssb.append(posChangeSSB)

            holder.teamName.setText(ssb)
            holder.teamName.requestLayout()
        } else {
            holder.teamName.setText(team.teamName)
        }

        // fill live score if any
        if (team.liveMatchScore != null) {
            // A status of -1 uses the losing drawable and 1 the winning one. Any other value,
            // including 0, falls back to the draw drawable.
            if (team.liveMatchScoreStatus == -1) {
                holder.liveMatchScore.setBackgroundResource(R.drawable.live_table_losing_score)
            } else if (team.liveMatchScoreStatus == 1) {
                holder.liveMatchScore.setBackgroundResource(R.drawable.live_table_winning_score)
            } else {
                holder.liveMatchScore.setBackgroundResource(R.drawable.live_table_draw_score)
            }
            holder.liveMatchScore.visibility = View.VISIBLE
            holder.liveMatchScore.text = team.liveMatchScore

            // The listener is set again on every bind, so it always points at the current team.
            fillLiveScoreOnClick(holder.liveMatchScore, team)
        } else {
            holder.liveMatchScore.visibility = View.GONE
        }

        // fill columns
        val size = holder.columns.size
        // team.columns.data must hold at least as many entries as the holder has columns, or the
        // lookup fails.
        for (i in 0 until size) {
            val cell = holder.columns[i]
            val columnString = team.columns.data[i]

            // Live values take precedence per column: a non-empty live entry at the same index
            // replaces the standard value and turns red; a shorter, empty or reset (null) live list
            // falls back to the standard text in black.
            val liveValues = team.columnsLive?.data ?: emptyList()
            val isLive = i < liveValues.size && liveValues[i].length != 0
            cell.text = if (isLive) liveValues[i] else columnString
            cell.setTextColor(if (isLive) liveValueColor else stdValueColor)
        }

    }

    private fun fillParticipantPageOnClick(view: View, team: Team) {
        // The container is clickable only when there is exactly one team id and the participant
        // page is enabled for the team's sport. Otherwise both the listener and the selector
        // background are cleared.
        if (team.teamIds == null || team.teamIds.size != 1 || !ParticipantPageImpl.enabled(Sports.getById(team.sportId))) {
            view.setOnClickListener(null)
            view.setBackgroundResource(0)
        } else {
            view.setBackgroundResource(R.drawable.listview_selector)
            view.setOnClickListener {
                // The navigation runs inside a queued task, which receives the LsFragmentActivity
                // whose navigator is used.
                LsFragmentActivity.ActivityTaskQueue.addTask(object : LsFragmentActivity.ActivityTaskQueue.Task {
                    override fun run(activity: LsFragmentActivity) {
                        val navigator = activity.navigation.navigator
                        navigator.showParticipantPage(team.teamIds[0], team.sportId)
                    }

                })
            }
        }
    }

    private fun fillLiveScoreOnClick(liveMatchScore: View, team: Team) {
        // With no live event the badge's old listener is removed, so a recycled view cannot open
        // another team's event.
        if (team.liveEventId == null) {
            liveMatchScore.setOnClickListener(null)
        } else {
            liveMatchScore.setOnClickListener {
                LsFragmentActivity.ActivityTaskQueue.addTask(object : LsFragmentActivity.ActivityTaskQueue.Task {
                    override fun run(activity: LsFragmentActivity) {
                        // The task does nothing unless the activity is an EventListActivity.
                        // liveEventId is read again when the task runs.
                        if (activity is EventListActivity) {
                            if (team.liveEventId != null) {
                                // The open-screen event is tracked with the APP source before the
                                // event detail fragment is opened for the live event id.
                                Analytics.getInstance().trackOpenScreenEvent(team.sportId, team.liveEventId, AnalyticsEvent.ValueFrom.APP)
                                activity.onItemSelected(FragmentFactory.getFragmentClass(),
                                        FragmentFactory.makeEventTag(team.liveEventId, null),
                                        FragmentFactory.makeEventArguments(team.liveEventId, null, team.sportId, 0),
                                        true)
                            }
                        }
                    }

                })
            }
        }
    }
}
