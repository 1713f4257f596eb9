/*
 * Turns a target, an achieved count, a ring type and an error flag into what a trends progress
 * ring shows. The init block computes the progress values, delay and icons once, at construction.
 * The remaining members pick strings, gradients and goal text by ring type each time they are
 * called, either from composition or from a Resources instance. ACTIVITY_STEPS and
 * ACTIVITY_MINUTES share ACTIVITY's visuals but differ in goal text.
 */
package com.belvarex.trends.presentation.model.progressrings

import android.content.res.Resources
import androidx.compose.runtime.Composable
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.theme.colors.WWGradients
import com.belvarex.trends.R
import com.belvarex.trends.presentation.extensions.formatThousand
import com.belvarex.trends.presentation.model.common.calculateProgressValue

data class ProgressRingUiModel(
    private val target: Int,
    private val achieved: Int,
    private val ringType: RingType,
    private val isError: Boolean,
) {

    val progress: Float
    val bdsProgress: Float

    val animationDelay: Int

    private val imageResource: Int

    val bdsImageResource: WWIcon.Tintable

    @Composable
    fun bdsInfoTitle(): String {
        // The error flag outranks the ring type, so an erroring ring of any type shows the same
        // error copy.
        val resourceId: Int = if (isError)
            R.string.trends_card_error_copy
        else when (ringType) {
            RingType.FOOD -> R.string.trends_progress_food
            RingType.WEIGH_IN -> R.string.trends_progress_weight
            RingType.ACTIVITY,
            RingType.ACTIVITY_STEPS,
            RingType.ACTIVITY_MINUTES -> R.string.trends_progress_activity_goal
        }
        return `$InternalALPlugin`.getStringCompose(resourceId)
    }

    @Composable
    fun bdsFillGradient(): WWGradients.Gradient = when (ringType) {
        RingType.FOOD -> WWGradients.bluePurpleLinearHorizontal
        RingType.WEIGH_IN -> WWGradients.blueCoralLinearHorizontal
        RingType.ACTIVITY,
        RingType.ACTIVITY_STEPS,
        RingType.ACTIVITY_MINUTES -> WWGradients.blueTealLinearHorizontal
    }

    fun bdsGetGoalStatus(resources: Resources): String = when (ringType) {
        // The !! makes a null result throw here instead of returning null from a String function.
        RingType.FOOD -> `$InternalALPlugin`.getQuantityStringNoDefaultValue(
            resources, R.plurals.trends_progress_days_plurals, achieved, achieved, target
        )!!
        RingType.WEIGH_IN -> `$InternalALPlugin`.getStringNoDefaultValue(
            resources, R.string.trends_progress_weigh_in_goal_status, achieved, target
        )
        RingType.ACTIVITY -> `$InternalALPlugin`.getStringNoDefaultValue(
            resources, R.string.trends_progress_set_goal
        )
        // Both numbers go through formatThousand and are joined by a slash, then a space and the
        // steps label.
        RingType.ACTIVITY_STEPS -> {
            achieved.formatThousand(resources) +
                "/" +
                target.formatThousand(resources) +
                " " +
                `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.trends_steps_value)
        }
        // Minutes are not formatted, so achieved 20 and target 30 give "20/30 " followed by the
        // minutes label.
        RingType.ACTIVITY_MINUTES -> {
            "$achieved/$target ${`$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.trends_min_value)}"
        }
    }

    /**
     * Parallels bdsGetGoalStatus but uses the trends_ada_ strings. ACTIVITY reuses the same
     * set-goal string, and minutes use trends_minutes_value instead of trends_min_value.
     */
    fun getBdsGoalStatusADA(resources: Resources): String = when (ringType) {
        RingType.FOOD -> `$InternalALPlugin`.getQuantityStringNoDefaultValue(
            resources, R.plurals.trends_ada_progress_days_plurals, achieved, achieved, target
        )!!
        RingType.WEIGH_IN -> `$InternalALPlugin`.getStringNoDefaultValue(
            resources, R.string.trends_ada_progress_weigh_in_goal_status, achieved, target
        )
        RingType.ACTIVITY -> `$InternalALPlugin`.getStringNoDefaultValue(
            resources, R.string.trends_progress_set_goal
        )
        RingType.ACTIVITY_STEPS -> `$InternalALPlugin`.getStringNoDefaultValue(
            resources,
            R.string.trends_ada_progress_activity_goal_steps,
            achieved.formatThousand(resources),
            target.formatThousand(resources)
        ) + " " + `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.trends_steps_value)
        RingType.ACTIVITY_MINUTES -> {
            `$InternalALPlugin`.getStringNoDefaultValue(
                resources,
                R.string.trends_ada_progress_activity_goal_minutes,
                achieved,
                target
            ) + " " + `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.trends_minutes_value)
        }
    }

    /**
     * This is recomputed on every read. Only ACTIVITY rings have a deep link; every other type
     * yields null.
     */
    val ctaDeeplinkResource: Int?
        get() = when (ringType) {
            RingType.ACTIVITY -> R.string.deeplink_assessment_activity
            else -> null
        }

    /**
     * Error copy wins here too. The non-error titles differ from bdsInfoTitle, and each activity
     * type gets its own.
     */
    private val infoTitle = when {
        isError -> R.string.trends_card_error_copy
        else -> when (ringType) {
            RingType.FOOD -> R.string.trends_progress_food_tracking
            RingType.WEIGH_IN -> R.string.trends_progress_weigh_in
            RingType.ACTIVITY -> R.string.trends_progress_activity_goal
            RingType.ACTIVITY_STEPS -> R.string.trends_progress_activity_steps
            RingType.ACTIVITY_MINUTES -> R.string.trends_progress_activity_minutes
        }
    }

    init {
        // bdsProgress is the same value scaled by 100, so a result of 0.4 becomes 40.
        progress = calculateProgressValue(achieved, target)
        bdsProgress = calculateProgressValue(achieved, target) * 100

        // The base is 200 plus a per-type stagger: FOOD gets 200, WEIGH_IN 350 and every activity
        // type 500.
        animationDelay = 100 + when (ringType) {
            RingType.FOOD -> 0
            RingType.WEIGH_IN -> 150
            RingType.ACTIVITY,
            RingType.ACTIVITY_MINUTES,
            RingType.ACTIVITY_STEPS -> 300
        } + 100

        // The three activity types share one drawable here and one tintable icon below.
        imageResource = when (ringType) {
            RingType.FOOD -> R.drawable.ic_food_ring
            RingType.WEIGH_IN -> R.drawable.ic_weight_ring
            RingType.ACTIVITY,
            RingType.ACTIVITY_MINUTES,
            RingType.ACTIVITY_STEPS -> R.drawable.ic_activity_ring
        }

        bdsImageResource = when (ringType) {
            RingType.FOOD -> WWIcon.Tintable.food
            RingType.WEIGH_IN -> WWIcon.Tintable.weightScale
            RingType.ACTIVITY,
            RingType.ACTIVITY_MINUTES,
            RingType.ACTIVITY_STEPS -> WWIcon.Tintable.activity
        }
    }

    companion object
}
