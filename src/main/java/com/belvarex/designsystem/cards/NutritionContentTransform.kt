package com.belvarex.designsystem.cards

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

import com.belvarex.designsystem.cards.MealLogCard.NutritionType
import com.belvarex.designsystem.motion.Motion

/**
 * Direction-aware content transform for nutrition data transitions.
 *
 * The slide direction follows the order of [NutritionType]:
 * - When the initial type comes after the target type: content enters from the left and exits to the right
 * - Otherwise: content enters from the right and exits to the left
 */
internal object NutritionContentTransform : (AnimatedContentTransitionScope<NutritionType>) -> ContentTransform {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NutritionType>
    ): ContentTransform {
        // Compares by enum declaration order, so reordering NutritionType flips the slide
        // direction. Equal states count as not forward.
        val isForward = scope.initialState > scope.targetState

        // Enter and exit must slide the same way, in from the left and out to the right, or the
        // old and new rows cross each other.
        val enterTransition = if (isForward) {
            slideInHorizontally(Motion.productiveAnimation(Motion.Productive.ENTRANCE, 200), initialOffsetX = NutritionSlideInFromLeft) +
                fadeIn(Motion.productiveAnimation(Motion.Productive.ENTRANCE, 200))
        } else {
            slideInHorizontally(Motion.productiveAnimation(Motion.Productive.ENTRANCE, 200), initialOffsetX = NutritionSlideInFromRight) +
                fadeIn(Motion.productiveAnimation(Motion.Productive.ENTRANCE, 200))
        }

        val exitTransition = if (isForward) {
            slideOutHorizontally(Motion.productiveAnimation(Motion.Productive.EXIT, 200), targetOffsetX = NutritionSlideOutToRight) +
                fadeOut(Motion.productiveAnimation(Motion.Productive.EXIT, 200))
        } else {
            slideOutHorizontally(Motion.productiveAnimation(Motion.Productive.EXIT, 200), targetOffsetX = NutritionSlideOutToLeft) +
                fadeOut(Motion.productiveAnimation(Motion.Productive.EXIT, 200))
        }

        // The enter and exit run at the same time with a 200 ms duration; clip = false lets
        // sliding content draw outside the bounds while the size animates.
        return with(scope) {
            (enterTransition togetherWith exitTransition).using(
                SizeTransform(clip = false)
            )
        }
    }
}
