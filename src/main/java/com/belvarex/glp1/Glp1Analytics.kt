/*
 * Builds analytics action events for the GLP-1 settings confirmation, the nutrition dashboard and
 * the GLP toggle, all in the "glp1" category. It also maps GLP-1 screens to ScreenName values.
 * Each property is a getter, so every access creates a new event instead of returning a cached
 * one.
 */
package com.belvarex.glp1

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName

public object Glp1Analytics {

    /**
     * Every action here goes through this builder, so the category is set in one place, and params
     * default to an empty map.
     */
    private fun createGlpAction(
        action: String,
        params: Map<String, Any> = emptyMap(),
    ): AnalyticsEvent.Action =
        AnalyticsEvent.Action(name = action, category = "glp1", params = params)

    internal val glpSettingConfirmationNotReadyClickAction: AnalyticsEvent.Action
        get() = createGlpAction(action = "tap_not_ready_to_switch")

    internal val glpSettingConfirmationSwitchGlpClickAction: AnalyticsEvent.Action
        get() = createGlpAction(action = "tap_switch_to_glp")

    internal val glpSettingConfirmationSwitchPointsClickAction: AnalyticsEvent.Action
        get() = createGlpAction(action = "tap_switch_to_points")

    internal val nutritionDashboardInfoClickAction: AnalyticsEvent.Action
        get() = createGlpAction(action = "tap_program_info")

    internal val nutritionDashboardSwipeToPointsAction: AnalyticsEvent.Action
        get() = createGlpAction(action = "swipe_view_points")

    /**
     * Example: getGlpToggleAction(true) gives action tap_glp_toggle with params state=on, and
     * false gives state=off.
     */
    internal fun getGlpToggleAction(state: Boolean): AnalyticsEvent.Action =
        createGlpAction(
            action = "tap_glp_toggle",
            params = mapOf(
                "state" to (if (state) "on" else "off")
            )
        )

    internal val glpSettingConfirmationCloseAction: AnalyticsEvent.Action
        get() = createGlpAction(action = "close")

    /**
     * The constructor value is not stored as a property and is used only to build screenName
     * below.
     */
    public enum class Screen(value: String) {
        ACTIVITY(value = "activity_hub"),
        WEIGHT(value = "journey_weightlossprogress"),
        HEALTH_SETTINGS(value = "health_settings"),
        GLP1_SETTINGS(value = "glp1_settings"),
        DIABETES_SETTINGS(value = "diabetes_settings"),
        ONBOARDING_INTRO(value = "glp1_welcome"),
        ONBOARDING_OVERVIEW(value = "glp1_overview"),
        ONBOARDING_POINTS(value = "glp1_overview_points"),
        ONBOARDING_TARGET(value = "glp1_overview_targets"),
        ONBOARDING_CLINIC(value = "glp1_overview_clinic"),
        SWITCH_GLP(value = "glp_program"),
        SWITCH_POINTS(value = "points_program"),
        ;

        public val screenName: ScreenName = ScreenName(value)
    }
}
