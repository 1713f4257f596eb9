/*
 * Sends each action from the device-connection onboarding flow under one fixed screen and category
 * name.
 */
@file:JvmName("DeviceSyncAnalyticsKt")

package com.belvarex.connected_devices.presentation.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

/**
 * Callers give only the action; an omitted label becomes an empty string, not null.
 */
internal fun Analytics.trackAnalyticsEvent(action: String, label: String = "") {
    forScreen(ScreenName("onboarding_device_connections"))
        .track(
            AnalyticsEvent.Action(action, "onboarding_category", label)
        )
}
