/*
 * Sends a veggie-list tracking action to analytics. The public method fixes the screen as
 * veggies_list and the event as VEGGIE_TRACK, and the helper sends an Action in the food category
 * that carries the caller's parameters.
 */
package com.belvarex.food.veggies

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

class VeggieTrackingAnalytics(private val analytics: Analytics) {

    fun trackVeggieItemTrack(foodIdParam: Map<String, String>) {
        fireEvent(ScreenName("veggies_list"), VeggieTrackingEvent.VEGGIE_TRACK, foodIdParam)
    }

    private fun fireEvent(screen: ScreenName, event: VeggieTrackingEvent, foodIdParam: Map<String, String>) {
        analytics.forScreen(screen).track(AnalyticsEvent.Action(event.value, "food", params = foodIdParam))
    }
}
