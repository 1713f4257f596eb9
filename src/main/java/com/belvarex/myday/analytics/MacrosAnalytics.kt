/*
 * Records tap actions on the food dashboard screen, one method per macro or button, each sending
 * only a fixed action name. Every method shares one screen-scoped tracker built at construction,
 * so the calls need no order.
 */
package com.belvarex.myday.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

class MacrosAnalytics(analytics: Analytics) {

    companion object

    /**
     * Bound once to the food_dashboard screen name, so every event from this class is attributed
     * to that screen.
     */
    private val screen = analytics.forScreen(
        ScreenName("food_dashboard")
    )

    fun trackTapProtein() {
        screen.track(AnalyticsEvent.Action("tap_protein"))
    }

    fun trackTapCarbs() {
        screen.track(AnalyticsEvent.Action("tap_carbs"))
    }

    fun trackTapFiber() {
        screen.track(AnalyticsEvent.Action("tap_fiber"))
    }

    fun trackTapFats() {
        screen.track(AnalyticsEvent.Action("tap_fats"))
    }

    fun trackTapSodium() {
        screen.track(AnalyticsEvent.Action("tap_sodium"))
    }

    fun trackTapSaturatedFat() {
        screen.track(AnalyticsEvent.Action("tap_saturated_fat"))
    }

    fun trackTapSalt() {
        screen.track(AnalyticsEvent.Action("tap_salt"))
    }

    fun trackTapAddedSugar() {
        screen.track(AnalyticsEvent.Action("tap_added_sugar"))
    }

    fun trackTapCalories() {
        screen.track(AnalyticsEvent.Action("tap_calories"))
    }

    /**
     * The close action goes out as tap_info_close, not following the tap_<method name> pattern of
     * the others.
     */
    fun trackTapCloseMacrosInfo() {
        screen.track(AnalyticsEvent.Action("tap_info_close"))
    }

    /**
     * Save and cancel are tracked as separate actions, so a dismissed edit never counts as a save.
     */
    fun trackSaveMacros() {
        screen.track(AnalyticsEvent.Action("tap_save_macros"))
    }

    fun trackCancelMacros() {
        screen.track(AnalyticsEvent.Action("tap_cancel_macros"))
    }
}
