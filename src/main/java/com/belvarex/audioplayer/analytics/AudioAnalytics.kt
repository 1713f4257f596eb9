/*
 * Tracks a partner launch as an analytics action on the given host's analytics screen. Only
 * partners with a matching Category entry are tracked; any other partner is ignored.
 */
package com.belvarex.audioplayer.analytics

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.analyticsScreen
import com.belvarex.partners.model.Partner

class AudioAnalytics {

    fun trackPartnerLaunchAction(
        hasAnalytics: HasAnalytics,
        partner: Partner,
    ) {
        val category = when (partner) {
            Partner.BREETHE -> Category.BREETHE_REFERRAL
            else -> null
        }
        category?.let {
            // The entry's partner string becomes the action name and its screen string the
            // category, so BREETHE sends breethe_trial_offer in category mindset with an empty
            // label.
            trackAction(hasAnalytics = hasAnalytics, action = it.partner, category = it.screen)
        }
    }

    private fun trackAction(
        hasAnalytics: HasAnalytics,
        action: String,
        category: String,
        label: String = "",
        params: Map<String, Long> = emptyMap(),
    ) {
        hasAnalytics.analyticsScreen
            .track(AnalyticsEvent.Action(
                name = action, category = category, label = label, params = params))
    }

    enum class Category(val partner: String, val screen: String) {
        BREETHE_REFERRAL("breethe_trial_offer", "mindset"),
        ACTIVITY("obe_trial_offer", "activity"),
    }
}
