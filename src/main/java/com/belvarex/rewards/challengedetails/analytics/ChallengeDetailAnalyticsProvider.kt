/*
 * Builds fixed analytics actions for the rewards challenge detail screen and sends them to a
 * caller-supplied AnalyticsScreen. Every action shares one parameter map holding the rule
 * reference, and that map also serves as the screen-view parameters. Each action is built once, at
 * construction. Instances come only from the companion factory, and the time period given there
 * fixes the label of the switch-confirmation action.
 */
package com.belvarex.rewards.challengedetails.analytics

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.ScreenName
import com.belvarex.rewards.challenges.domain.model.TimePeriod

internal class ChallengeDetailAnalyticsProvider private constructor(
    private val ruleRef: String,
    private val timePeriod: TimePeriod?
) {
    /**
     * Must stay declared above the action properties, because createAction reads it while they
     * initialize; declared later, it would still be null when each action is built.
     */
    private val actionParamMap: Map<String, String> = mapOf("ruleRef" to ruleRef)
    val screenName = ScreenName("rewards_challenge_detail")

    val screenViewParams: Map<String, String> = actionParamMap

    /**
     * The label is chosen once from timePeriod: CURRENT gives the active-challenge label, NEXT
     * gives the upcoming one, and null or any other period gives an empty label.
     */
    private val challengeChangedConfirmedAction: AnalyticsEvent.Action =
        createAction(
            "challenge_detail_page",
            when (timePeriod) {
                TimePeriod.CURRENT -> "confirm_switch_active_challenge"
                TimePeriod.NEXT -> "confirm_switch_upcoming_challenge"
                else -> ""
            }
        )
    private val leaveConfirmAction: AnalyticsEvent.Action = createAction("challenge_detail_page", "confirm_leave_challenge")
    private val startNowClickedAction: AnalyticsEvent.Action = createAction("challenge_detail_page", "tap_start_now")
    private val startNextWeekClickedAction: AnalyticsEvent.Action =
        createAction("challenge_detail_page", "tap_start_next_week")
    private val tapLeaveChallengeAction: AnalyticsEvent.Action = createAction("challenge_detail_page", "tap_leave_challenge")

    fun trackDetailOnChangedChallengeConfirmed(analytics: AnalyticsScreen) =
        track(analytics, challengeChangedConfirmedAction)

    fun trackDetailOnConfirmLeave(analytics: AnalyticsScreen) =
        track(analytics, leaveConfirmAction)

    fun trackStartNowClicked(analytics: AnalyticsScreen) =
        track(analytics, startNowClickedAction)

    fun trackStartNextWeekClicked(analytics: AnalyticsScreen) =
        track(analytics, startNextWeekClickedAction)

    fun trackTapLeaveChallenge(analytics: AnalyticsScreen) =
        track(analytics, tapLeaveChallengeAction)

    private fun track(analytics: AnalyticsScreen, action: AnalyticsEvent.Action) {
        analytics.track(action)
    }

    /**
     * Every action gets the rewards category and the same ruleRef map.
     */
    private fun createAction(name: String, label: String): AnalyticsEvent.Action {
        return AnalyticsEvent.Action(name, "rewards", label, actionParamMap)
    }

    companion object {
        fun createChallengeDetailAnalyticsProvider(
            ruleRef: String,
            timePeriod: TimePeriod?
        ): ChallengeDetailAnalyticsProvider {
            return ChallengeDetailAnalyticsProvider(ruleRef, timePeriod)
        }
    }
}
