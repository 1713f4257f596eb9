/*
 * Reports onboarding device-sync taps as named analytics actions through the shared extension,
 * passing a provider label where one applies.
 */
package com.belvarex.connected_devices.presentation.analytics

import com.belvarex.analytics.Analytics

class DeviceSyncAnalytics(private val analytics: Analytics) {

    fun trackProviderTapped(label: String) {
        analytics.trackAnalyticsEvent("tap_provider", label)
    }

    fun trackDoneTapped () {
        analytics.trackAnalyticsEvent("tap_done")
    }
}
