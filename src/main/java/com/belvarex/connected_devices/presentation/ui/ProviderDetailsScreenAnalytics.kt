/*
 * Sends action events for the provider details screen, each tagged with the category
 * "provider_connections". One track overload reports against the screen data given at
 * construction. The other reports against a screen named on each call, through forScreen. All the
 * convenience methods use the first overload.
 */
package com.belvarex.connected_devices.presentation.ui

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

class ProviderDetailsScreenAnalytics(
  private val analytics: Analytics,
  private val screenData: ScreenData.Immutable,
) {
  fun track(actionName: String, providerName: String, params: Map<String, Any> = emptyMap()) {
    analytics.track(AnalyticsEvent.Action(actionName, "provider_connections", providerName, params), screenData)
  }

  fun track(screenName: ScreenName, actionName: String, providerName: String, params: Map<String, Any> = emptyMap()) {
    analytics.forScreen(screenName).track(AnalyticsEvent.Action(actionName, "provider_connections", providerName, params))
  }

  /**
   * Confirmation taps send an empty provider name.
   */
  fun disconnectProviderConfirmationTap() = track("disconnect_provider_confirm", "")

  fun updateProviderConfirmationTap() = track("update_provider_confirm", "")

  fun connectProviderConfirmationTap() = track("connect_provider_confirm", "")

  /**
   * areaName goes into the provider-name slot and the variation goes into params. Only the event
   * name differs between calls, so this and connectProviderDisconnect send identical events for
   * identical arguments.
   */
  fun connectProvider(areaName: String, variationName: String, event: String) =
    track(event, areaName, mapOf("variation" to variationName))

  fun connectProviderDisconnect(areaName: String, variationName: String, event: String) =
    track(event, areaName, mapOf("variation" to variationName))
}
