/*
 * The listener is non-null only while the view is attached to the manager's shared pulsing
 * animator.
 */
package eu.ralravik.RalraVik_cz.view.eventStage.goalChance

import android.animation.ValueAnimator
import android.view.View

data class GoalChanceHolder(
        val view: View?,
        var updateAnimationListener: ValueAnimator.AnimatorUpdateListener? = null
)
