/*
 * Defines onboarding plugin 214, which shows one coachmark around the meal-log composable inside
 * the food items view on the given screen spec, by default the food screen. The coachmark shows
 * only while an in-memory flag is on and the ONBOARDING_COACHMARKS feature is enabled. The logout
 * plugin switches the flag off. Tapping the call to action reports a MyDay analytics event.
 */
package com.belvarex.myday.plugin

import androidx.activity.ComponentActivity
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.myday.MyDayFeature
import com.belvarex.myday.R
import com.belvarex.plugins_onboarding.OnboardingPlugin
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.showcase.TutorialTarget
import com.belvarex.tutorial.showcase.ShowcaseCtaAnalytics

class MyDayTrackBreakfastTutorialPlugin(
    screen: TutorialScreen.Spec<ComponentActivity, *> = myDayFoodScreenSpec,
) : OnboardingPlugin(
    id = 214,
    guidanceCollectionSlugVariant = GuidanceCollectionSlug.UNKNOWN,
) {
    /**
     * Starts false and is not persisted, so a new instance stays hidden until enable is called.
     */
    private var isEnabled = false

    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf(
        TutorialStep.Showcase(
            screen = screen,
            primaryTarget = TutorialTarget.Builder().composable("mealLogTrackTutorialTag", R.id.food_frag_items_compose_view)
                .rect(25F)
                .primary(),
            title = R.string.contextual_onboarding_coachmark_track_breakfast_title,
            message = R.string.contextual_onboarding_coachmark_track_breakfast_description,
            cta = R.string.contextual_onboarding_coachmark_got_it_cta,
            ctaAnalytics = MyDayTrackBreakfastTutorialAnalytics(),
        )
    )

    fun enable() {
        isEnabled = true
    }

    fun disable() {
        isEnabled = false
    }

    /**
     * Both conditions are required. With the flag on but the feature off, nothing shows.
     */
    override fun isEnabled(screen: TutorialScreen<*, *>): Boolean =
        isEnabled && isEnabled(MyDayFeature.ONBOARDING_COACHMARKS)

    /**
     * The label defaults to empty and is passed through as the analytics event label.
     */
    data class MyDayTrackBreakfastTutorialAnalytics(private val label: String = "") : ShowcaseCtaAnalytics {
        override val screenName: ScreenName = ScreenName("food_dashboard")
        override val event: AnalyticsEvent.Action = AnalyticsEvent.Action("track_food_coachmark_complete", "MyDay", label)
    }
}
