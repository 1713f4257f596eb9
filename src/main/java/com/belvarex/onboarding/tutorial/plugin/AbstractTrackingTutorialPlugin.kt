package com.belvarex.onboarding.tutorial.plugin

import android.content.Context
import com.belvarex.onboarding.R
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep.Showcase

abstract class AbstractTrackingTutorialPlugin(context: Context, private val type: Type) :
    OnboardingPlugin(context, type.id) {

    /**
     * The id doubles as the tutorial id passed to OnboardingPlugin.
     */
    enum class Type(val id: Int) {
        FREESTYLE(204),
        POINTS(201)
    }

    /**
     * Initialized eagerly from the constructor argument, so these values are fixed per instance
     * and the when must cover every Type.
     */
    final override val analyticsInitiatedAction: String? = when (type) {
        Type.FREESTYLE -> null
        Type.POINTS -> "onb:food_dashboard_next"
    }

    final override val analyticsCompletedAction: String? = when (type) {
        Type.FREESTYLE -> "onb:tutorial204_complete"
        Type.POINTS -> "onb:my_day_whats-next"
    }

    final override val analyticsSkippedAction: String? = when (type) {
        Type.FREESTYLE -> "onb:skip_tutorials"
        Type.POINTS -> "onb:food_dashboard_skip"
    }

    /**
     * -1 ends the downstream chain; POINTS hands over to the dashboard POINTS tutorial, which
     * onSkipped also marks skipped.
     */
    final override val nextTutorialId: Int = when (type) {
        Type.FREESTYLE -> -1
        Type.POINTS -> AbstractDashboardTutorialPlugin.Type.POINTS.id
    }

    /**
     * Shown only until the tutorial is marked seen, whatever screen asks.
     */
    override fun isEnabled(context: Context, screen: TutorialScreen<*, *>): Boolean =
        !tutorial.seen

    val partialStep1: Showcase.Partial by lazy {
        Showcase.Partial(
            titleRes = R.string.tutorial_tracking_search_title,
            messageRes = R.string.tutorial_tracking_search_message,
            okRes = R.string.tutorial_tracking_search_cta,
            isSkippable = true
        )
    }

    /**
     * Unlike the other steps, this one repeats indefinitely.
     */
    val partialStep2: Showcase.Partial by lazy {
        Showcase.Partial(
            titleRes = R.string.tutorial_tracking_tracked_title,
            messageRes = R.string.tutorial_tracking_tracked_message,
            okRes = R.string.tutorial_tracking_tracked_cta,
            isSkippable = true,
            repeat = Showcase.Repeat.INFINITE
        )
    }

    /**
     * Cannot be dismissed, only confirmed or skipped.
     */
    val partialStep3: Showcase.Partial by lazy {
        Showcase.Partial(
            titleRes = R.string.tutorial_nextsteps_title,
            messageRes = R.string.tutorial_nextsteps_message,
            okRes = R.string.tutorial_nextsteps_cta,
            isSkippable = true,
            isDismissible = false
        )
    }
}
