/*
 * Keys a goal chance by participant, timed in the same milliseconds as the manager's UTC clock.
 */
package eu.ralravik.RalraVik_cz.view.eventStage.goalChance

data class GoalChanceModel @JvmOverloads constructor(
        var participantId: String = "",
        var goalChanceTimestampWithMillis: Long = 0L
)
