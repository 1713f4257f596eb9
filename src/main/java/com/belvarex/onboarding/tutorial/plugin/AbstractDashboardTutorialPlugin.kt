/*
 * Supplies the shared steps and analytics names for the dashboard tutorial in two variants. The
 * Type passed in picks the id handed to OnboardingPlugin, three analytics action strings and the
 * id of the tracking tutorial that follows, all fixed at construction. The six partial steps are
 * built lazily, only when first read.
 */
package com.belvarex.onboarding.tutorial.plugin

import android.content.Context
import com.belvarex.onboarding.R
import com.belvarex.tutorial.model.TutorialStep

/**
 * Base for a dashboard tutorial, supplying the partial steps and the analytics actions for its type.
 */
abstract class AbstractDashboardTutorialPlugin
/**
 * type.id goes to the parent, so FREESTYLE registers as 203 and POINTS as 202.
 */
constructor(context: Context, private val type: AbstractDashboardTutorialPlugin.Type) :
    OnboardingPlugin(context, type.id) {

    // Steps 1 and 2 are Activity partials with an icon; only step 1 sets a top action hint, the
    // skip-tutorial text.
    val partialStep1 by lazy {
        TutorialStep.Activity.Partial(
            icon = R.drawable.ico_keys_success,
            titleRes = R.string.tutorial_dashboard_intro_title,
            messageRes = R.string.tutorial_dashboard_intro_message,
            actionRes = R.string.tutorial_dashboard_intro_cta,
            topActionHint = R.string.tutorial_skip_tutorial
        )
    }

    val partialStep2 by lazy {
        TutorialStep.Activity.Partial(
            icon = R.drawable.ico_zero_point,
            titleRes = R.string.tutorial_dashboard_smartpoints_title,
            messageRes = R.string.tutorial_dashboard_smartpoints_message,
            actionRes = R.string.tutorial_dashboard_smartpoints_cta
        )
    }

    // Steps 3 to 6 are Showcase partials with only title, message and action text and no icon.
    val partialStep3 by lazy {
        TutorialStep.Showcase.Partial(
            titleRes = R.string.tutorial_dashboard_prompt_title,
            messageRes = R.string.tutorial_dashboard_prompt_message,
            actionRes = R.string.tutorial_dashboard_prompt_cta
        )
    }

    val partialStep4 by lazy {
        TutorialStep.Showcase.Partial(
            titleRes = R.string.tutorial_dashboard_dailyremaining_title,
            messageRes = R.string.tutorial_dashboard_dailyremaining_message,
            actionRes = R.string.tutorial_dashboard_dailyremaining_cta
        )
    }

    val partialStep5 by lazy {
        TutorialStep.Showcase.Partial(
            titleRes = R.string.tutorial_dashboard_dailyused_title,
            messageRes = R.string.tutorial_dashboard_dailyused_message,
            actionRes = R.string.tutorial_dashboard_dailyused_cta
        )
    }

    val partialStep6 by lazy {
        TutorialStep.Showcase.Partial(
            titleRes = R.string.tutorial_dashboard_weeklyremaining_title,
            messageRes = R.string.tutorial_dashboard_weeklyremaining_message,
            actionRes = R.string.tutorial_dashboard_weeklyremaining_cta
        )
    }

    // The when over Type is exhaustive, so a new Type value needs a string here and in the
    // properties below; final keeps subclasses from overriding them.
    final override val analyticsInitiatedAction: String = when (type) {
        Type.FREESTYLE -> "onb:start_tutorial1"
        Type.POINTS -> "onb:my_day_tellmemore"
    }

    final override val analyticsCompletedAction: String = when (type) {
        Type.FREESTYLE -> "onb:tutorial203_complete"
        Type.POINTS -> "onb:my_day_great"
    }

    final override val analyticsSkippedAction: String = when (type) {
        Type.FREESTYLE -> "onb:skip_tutorials"
        Type.POINTS -> "onb:food_dashboard_skip"
    }

    // Chains to the tracking tutorial of the same variant; for example, a POINTS dashboard names
    // AbstractTrackingTutorialPlugin.Type.POINTS.id as next.
    final override val nextTutorialId: Int = when (type) {
        Type.FREESTYLE -> AbstractTrackingTutorialPlugin.Type.FREESTYLE.id
        Type.POINTS -> AbstractTrackingTutorialPlugin.Type.POINTS.id
    }

    enum class Type(val id: Int) {
        FREESTYLE(203),
        POINTS(202)
    }
}
