/*
 * Binds a goal chance row. The manager registers or detaches the holder's pulsing animation, and
 * the row shows only while that animation applies, otherwise collapsing with GONE.
 */
package eu.ralravik.RalraVik_cz.view.eventStage.goalChance

import android.content.Context
import android.view.View

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller

class GoalChanceFiller(
        private val goalChanceManager: GoalChanceManager
) : ViewHolderFiller<GoalChanceHolder, GoalChanceModel> {

    override fun fillHolder(context: Context, holder: GoalChanceHolder, model: GoalChanceModel) {

        val shouldShowAnimation = goalChanceManager.updateAnimationState(model, holder)
        holder.view?.visibility = if (shouldShowAnimation) View.VISIBLE else View.GONE
    }
}
