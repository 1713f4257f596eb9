/*
 * Lists the screens of the assessment flow for analytics, each holding up to three names, one each
 * for the onboarding, transition and switching flows. A null name means the screen has no name in
 * that flow, and HasZpfAnalytics turns such a null into an exception when that flow is active.
 * NamedScreen gives one caller-supplied name to all three flows.
 */
package com.belvarex.onboarding.zpfassessment.analytics

/**
 * Every name defaults to null, so each subclass sets only the flows it appears in.
 */
sealed class ZpfAnalyticScreen(
    val onBoardingName: String? = null,
    val transitionName: String? = null,
    val switchingName: String? = null
) {
    class AboutZpfList : ZpfAnalyticScreen(onBoardingName = "onb_about_zpf")

    class Activity : ZpfAnalyticScreen(
        onBoardingName = "onb_activity",
        transitionName = "fp22_transition_activity"
    )

    class CancelPopupResultScreen : ZpfAnalyticScreen(
        transitionName = "fp22_transition_cancel"
    )

    /**
     * It has only a transition name, so under FP_2022 or FOOD_2022_SWITCH, HasZpfAnalytics throws.
     */
    class Intro : ZpfAnalyticScreen(
        transitionName = "fp22_transition_intro"
    )

    class LoadingScreen : ZpfAnalyticScreen(
        onBoardingName = "onb_loading",
        transitionName = "fp22_transition_loading",
        switchingName = "food_settings_switch_loading"
    )

    class MaxPointsInfo : ZpfAnalyticScreen(
        onBoardingName = "onb_new_program_info",
        transitionName = "fp22_transition_new_program_info"
    )

    class NewZpfList : ZpfAnalyticScreen(
        transitionName = "fp22_transition_new_zpf"
    )

    class PastZpfList : ZpfAnalyticScreen(
        transitionName = "fp22_transition_old_zpf"
    )

    class ResultScreen : ZpfAnalyticScreen(
        onBoardingName = "onb_result",
        transitionName = "fp22_transition_result",
        switchingName = "food_settings_switch_results"
    )

    class SwitchingIntro : ZpfAnalyticScreen(
        switchingName = "food_settings_switch_intro"
    )

    class Veggies : ZpfAnalyticScreen(
        onBoardingName = "onb_veggie",
        transitionName = "fp22_transition_veggie"
    )

    class Water : ZpfAnalyticScreen(
        onBoardingName = "onb_water",
        transitionName = "fp22_transition_water"
    )

    class YourZpfList : ZpfAnalyticScreen(
        onBoardingName = "onb_your_zpf"
    )

    /**
     * All three names are set, so HasZpfAnalytics can only throw for it when the program is
     * unknown.
     */
    class NamedScreen(
        screenName: String
    ) : ZpfAnalyticScreen(
        onBoardingName = screenName,
        transitionName = screenName,
        switchingName = screenName
    )
}
