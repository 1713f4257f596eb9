/*
 * Sends the invite-a-friend analytics events to a screen assigned after construction. The card tap
 * sends an action in the iaf category and then a guest-experience card-tap event; the invite
 * button sends a single action.
 */
package com.belvarex.growth.iaf.analytics

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.growth.common.onIafCardTapAnalytics

class IafAnalyticsTracking {
    /**
     * Must be set before either method runs, or the first access throws; IafActivityViewModel
     * assigns it in its init block.
     */
    lateinit var analyticsScreen: AnalyticsScreen

    internal fun trackActionCard() {
        analyticsScreen.track(
            AnalyticsEvent.Action(
                name = "iaf_profile",
                category = IafAnalytics.Categories.IAF.value
            )
        )
        analyticsScreen.onIafCardTapAnalytics(
            IafAnalytics.Categories.GUEST_EXPERIENCE,
        )
    }

    internal fun trackInviteButtonAction() {
        analyticsScreen.track(
            AnalyticsEvent.Action(
                name = "iaf_invite_friends_button",
                category = IafAnalytics.Categories.IAF.value
            )
        )
    }
}
