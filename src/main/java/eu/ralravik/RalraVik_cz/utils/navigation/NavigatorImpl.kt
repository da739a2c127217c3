/*
 * Opens event, participant, player, league and stage screens by building an intent for
 * EVENT_LIST_ACTIVITY_CLASS, tagging it with the next notification id, filling it with a fragment
 * class, tag and arguments through intentFiller, recording an analytics event and starting it
 * through activityLauncher. The race stage page skips the intent and hands its fragment straight
 * to the current activity. Participant and player pages are gated by participantPageEnabled.
 * EVENT_LIST_ACTIVITY_CLASS is a mutable companion var, so reassigning it changes the target
 * activity for every instance.
 */
package eu.ralravik.RalraVik_cz.utils.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import eu.ralravik.RalraVik_cz.EventListActivity
import eu.ralravik.RalraVik_cz.mvp.event.list.view.EventListFragment
import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment
import eu.ralravik.RalraVik_cz.mvp.standing.list.stage.view.StageListFragment
import eu.ralravik.RalraVik_cz.utils.TabTypes
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory
import eu.ralravik.RalraVik_cz.view.fragment.detail.ParentFragment
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.ValueFrom
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper

class NavigatorImpl(
        private val activity: Activity,
        private val intentFiller: IntentFiller,
        private val notificationIdHolder: NotificationIdHolder,
        private val analyticsWrapper: AnalyticsWrapper,
        private val activityLauncher: ActivityLauncher,
        private val participantPageEnabled: (() -> Boolean)
) : Navigator {

    /**
     * Opens the plain event detail with no participant id and records the open as coming from a
     * shortcut, after the launch.
     */
    override fun showDetailPage(eventId: String, sportId: Int) {
        showDetail(eventId, null, sportId)
        analyticsWrapper.trackOpenScreenEvent(sportId, eventId, ValueFrom.SHORTCUT)
    }

    /**
     * Passes the participant id into both the tag and the arguments, so this detail is keyed
     * differently from the plain event detail of the same event.
     */
    override fun showDetailNoDuelPage(eventParticipantId: String, eventId: String, sportId: Int) {
        showDetail(eventId, eventParticipantId, sportId)
        analyticsWrapper.trackOpenScreenRaceParticipant(sportId, eventParticipantId)
    }

    /**
     * Shared by both detail entry points; the nullable participant id goes into the tag and the
     * arguments alike, so the two stay consistent.
     */
    private fun showDetail(eventId: String, eventParticipantId: String?, sportId: Int) {
        val intent = Intent(activity, EVENT_LIST_ACTIVITY_CLASS)
        addNotificationId(intent)
        intentFiller.fill(
                intent,
                FragmentFactory.getFragmentClass(),
                FragmentFactory.makeEventTag(eventId, eventParticipantId),
                FragmentFactory.makeEventArguments(eventId, eventParticipantId, sportId, 0),
                0, sportId)

        activityLauncher.start(intent, EVENT_LIST_ACTIVITY_CLASS)
    }

    override fun showParticipantPage(participantId: String, sportId: Int) {
        // The flag is evaluated on every call, so a change at runtime applies to the next
        // navigation; when it is false, nothing is launched or tracked.
        if (participantPageEnabled.invoke()) {
            val intent = Intent(activity, EVENT_LIST_ACTIVITY_CLASS)
            addNotificationId(intent)
            intentFiller.fill(
                    intent,
                    ParentFragment::class.java,
                    FragmentFactory.makeParticipantTag(participantId),
                    FragmentFactory.makeParticipantArguments(participantId, sportId),
                    0, sportId)
            analyticsWrapper.trackOpenScreenParticipant(sportId, participantId)
            activityLauncher.start(intent, EVENT_LIST_ACTIVITY_CLASS)
        }
    }

    override fun showPlayerPage(playerId: String, sportId: Int) {
        // Same gate as the participant page, so turning it off disables both.
        if (participantPageEnabled.invoke()) {
            val intent = Intent(activity, EVENT_LIST_ACTIVITY_CLASS)
            addNotificationId(intent)
            intentFiller.fill(
                    intent,
                    ParentFragment::class.java,
                    FragmentFactory.makePlayerTag(playerId),
                    FragmentFactory.makePlayerArguments(playerId, sportId),
                    0, sportId)
            analyticsWrapper.trackOpenScreenPlayer(sportId, playerId)
            activityLauncher.start(intent, EVENT_LIST_ACTIVITY_CLASS)
        }
    }

    override fun showLeaguePage(sportId: Int, tournamentStageId: String, tournamentId: String, tournamentTemplateId: String) {
        val intent = Intent(activity, EVENT_LIST_ACTIVITY_CLASS)
        // Assigning flags replaces any existing ones; only the league and stage-list pages ask to
        // reorder an existing activity instance to the front.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        addNotificationId(intent)
        intentFiller.fill(
                intent,
                LeaguePageFragment::class.java,
                LeaguePageFragment.getTag(tournamentStageId),
                LeaguePageFragment.makeArguments(sportId, tournamentStageId),
                0, sportId)
        analyticsWrapper.trackOpenScreenTournament(
                sportId, tournamentId, tournamentTemplateId, tournamentStageId, ValueFrom.APP)
        activityLauncher.start(intent, EVENT_LIST_ACTIVITY_CLASS)
    }

    override fun showLeagueStagesPage(sportId: Int, tournamentId: String, tournamentTemplateId: String) {
        val intent = Intent(activity, EVENT_LIST_ACTIVITY_CLASS)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        addNotificationId(intent)
        intentFiller.fill(
                intent,
                StageListFragment::class.java,
                StageListFragment.makeTag(sportId, tournamentId),
                StageListFragment.makeArguments(sportId, tournamentId),
                0, sportId)
        analyticsWrapper.trackOpenScreenStandingsTournamentStageList(sportId, tournamentTemplateId, tournamentId)
        activityLauncher.start(intent, EVENT_LIST_ACTIVITY_CLASS)
    }

    override fun showRaceStagePage(sportId: Int, tournamentStageId: String) {
        // Does not launch anything: it builds the matches-tab stage arguments and passes them to
        // the running activity.
        val args = EventListFragment.makeArgumentsForStageEvents(sportId, TabTypes.MATCHES, tournamentStageId)
        // Only the stage id is known here, so the literal "UNKNOWN" fills the other id slot of the
        // race event.
        analyticsWrapper.trackOpenScreenRace(sportId, "UNKNOWN", tournamentStageId, ValueFrom.APP)
        (activity as EventListActivity).onItemSelected(
                EventListFragment::class.java,
                EventListFragment.makeTagForStageEvents(TabTypes.MATCHES, sportId, tournamentStageId),
                args, true)
    }

    /**
     * Each call makes a fresh bundle, so the extra under "ACTIVITY_SETTINGS_BUNDLE" carries only
     * this id; with lastNotificationId 41 the intent carries 42.
     */
    private fun addNotificationId(intent: Intent) {
        val bundle = Bundle()
        bundle.putLong(
                "ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID",
                notificationIdHolder.lastNotificationId + 1)
        intent.putExtra("ACTIVITY_SETTINGS_BUNDLE", bundle)
    }

    companion object {
        /**
         * Mutable and shared by all instances; every intent-based page reads it at call time.
         */
        var EVENT_LIST_ACTIVITY_CLASS: Class<out Activity> = EventListActivity::class.java
    }
}
