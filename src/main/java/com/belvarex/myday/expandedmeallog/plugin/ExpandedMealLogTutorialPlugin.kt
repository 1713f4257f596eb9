/*
 * Defines a one-step onboarding tutorial that showcases the composable tagged for meal log items
 * inside the food screen, with a title, a message and a primary call to action. It shows only
 * after enable is called and while the onboarding coach-mark feature is on; the logout plugin
 * calls disable.
 */
package com.belvarex.myday.expandedmeallog.plugin

import com.airbnb.lottie.LottieProperty
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.myday.MyDayFeature
import com.belvarex.myday.R
import com.belvarex.myday.plugin.myDayFoodScreenSpec
import com.belvarex.plugins_onboarding.OnboardingPlugin
import com.belvarex.tutorial.model.CtaTouchTarget
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.showcase.TutorialTarget
import kotlin.collections.linkedSetOf

class ExpandedMealLogTutorialPlugin : OnboardingPlugin(
    id = 9000,
    guidanceCollectionSlugVariant = GuidanceCollectionSlug.UNKNOWN
) {

    /**
     * Starts false, so the tutorial stays off until enable runs.
     */
    private var isEnabled = false

    override val tutorialSteps = linkedSetOf<TutorialStep>(
        TutorialStep.Showcase(
            myDayFoodScreenSpec,
            TutorialTarget.Builder().composable(
                "mealLogItemTutorialTag",
                R.id.food_frag_items_compose_view,
            ).rect(LottieProperty.CORNER_RADIUS).primary(),
            title = R.string.expanded_meal_log_coachmark_title,
            message = R.string.expanded_meal_log_coachmark_body,
            cta = R.string.expanded_meal_log_coachmark_cta,
            ctaTouchTarget = CtaTouchTarget.Primary,
        )
    )

    fun enable() {
        isEnabled = true
    }

    fun disable() {
        isEnabled = false
    }

    /**
     * The screen argument is not consulted; both the local flag and the feature check must be
     * true.
     */
    override fun isEnabled(screen: TutorialScreen<*, *>): Boolean {
        return isEnabled && MyDayFeature.ONBOARDING_COACHMARKS.isEnabled()
    }
}
