/*
 * Sends guidance banner events (display, dismiss and CTA tap) to analytics, each as an Action on
 * the food_dashboard screen. Every tracker puts the banner's slug in both the event label and a
 * slug parameter, so the event can be filtered by either.
 */
package com.belvarex.contextualonboarding.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

internal class GuidanceBannerAnalytics(analytics: Analytics) {

    /**
     * Resolved once at construction, so every event from one instance goes to the same screen.
     */
    private var analyticsScreenName: AnalyticsScreen = analytics.forScreen(ScreenName("food_dashboard"))

    /**
     * Called with the slug of the banner being shown, e.g. a slug of "x" gives label "x" and
     * params {slug=x}.
     */
    fun trackDisplayAction(slug: String) {
        analyticsScreenName.track(
            AnalyticsEvent.Action(
                "guidance_banner_display",
                label = slug,
                params = mapOf("slug" to slug)
            )
        )
    }

    fun trackDismissAction(slug: String) {
        analyticsScreenName.track(
            AnalyticsEvent.Action(
                "guidance_banner_dismiss",
                label = slug,
                params = mapOf("slug" to slug)
            )
        )
    }

    fun trackCtaAction(slug: String) {
        analyticsScreenName.track(
            AnalyticsEvent.Action(
                "guidance_banner_cta_tap",
                label = slug,
                params = mapOf("slug" to slug)
            )
        )
    }
}
