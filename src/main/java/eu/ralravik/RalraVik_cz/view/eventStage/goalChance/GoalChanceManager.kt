package eu.ralravik.RalraVik_cz.view.eventStage.goalChance

import android.animation.ValueAnimator

import eu.ralravik.sharedlib.utils.time.TimeFactoryImpl

class GoalChanceManager private constructor(
        private val timeFactory: TimeFactoryImpl
) {
    private val map = LinkedHashMap<String, Pair<GoalChanceModel, GoalChanceHolder>>()
    /**
     * One animator is shared by all holders, so every visible chance pulses in step between 0.2
     * and 1 alpha.
     */
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0.2f, 1f).apply {
        duration = ANIMATION_DURATION
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    companion object {
        private const val ANIMATION_DURATION = 550L

        private var INSTANCE: GoalChanceManager? = null

        @JvmOverloads
        fun getInstance(timeFactory: TimeFactoryImpl = TimeFactoryImpl.getInstance()): GoalChanceManager {
            return if (INSTANCE != null) {
                INSTANCE!!
            } else {
                INSTANCE = GoalChanceManager(timeFactory)
                INSTANCE!!
            }
        }
    }

    fun updateAnimationState(model: GoalChanceModel, holder: GoalChanceHolder, force: Boolean = false): Boolean {
        val showAnimation = shouldShowAnimation(model)

        if (showAnimation && !force) {
            // The null check stops a rebind from adding a second listener; force, used only by
            // recycle, detaches the holder as a passed minute does.
            if (holder.updateAnimationListener == null) {
                holder.updateAnimationListener = ValueAnimator.AnimatorUpdateListener { holder.view?.alpha = it.animatedValue as Float }
                animator.addUpdateListener(holder.updateAnimationListener)
                map[model.participantId] = (model to holder)

                if (!animator.isStarted) animator.start()
            }
        } else {
            // A holder whose minute has passed, or that is recycled, is detached, and the animator
            // ends once no participant is left in the map.
            animator.removeUpdateListener(holder.updateAnimationListener)
            holder.updateAnimationListener = null
            map.remove(model.participantId)

            if (map.isEmpty()) {
                animator.end()
            }
        }
        return showAnimation
    }

    fun recycle(vararg ids: String) {
        for (id in ids) {
            // An id not in the map is skipped; the later ids in the same call are still recycled.
            val pair = map[id] ?: continue
            updateAnimationState(pair.first, pair.second, true)
        }
    }

    private fun shouldShowAnimation(model: GoalChanceModel): Boolean {
        val currentTime = timeFactory.currentTimeUTC().millisUTC
        // For example, a chance at 1000 ms checked at 61000 ms gives 60000 and still animates; one
        // at 61001 ms does not.
        val diff = currentTime - model.goalChanceTimestampWithMillis

        // the animation runs for one minute after the goal chance
        return diff in 0..60000L
    }

    fun getMapSize(): Int {
        return map.size
    }

    fun reset() {
        // Every holder leaves the animator with the map, so a holder bound again registers anew.
        map.values.forEach { (_, holder) ->
            animator.removeUpdateListener(holder.updateAnimationListener)
            holder.updateAnimationListener = null
        }
        map.clear()
        animator.end()
    }
}
