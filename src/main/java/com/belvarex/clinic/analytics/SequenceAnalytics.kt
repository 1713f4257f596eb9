/*
 * Sends clinic tab analytics actions through extension functions on a tracking screen, and every
 * action is sent under the sequence category.
 */
package com.belvarex.clinic.analytics

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.auth.manager.UserPreferencesManager

object SequenceAnalytics {

    val clinicScreenName: ScreenName = ScreenName("clinic")

    fun AnalyticsScreen.Base.trackEntitlementStatus(name: String, entitlementStatus: Boolean) {
        track(actionEntitlementStatus(name, entitlementStatus))
    }

    fun AnalyticsScreen.Base.trackTabVisible(name: String) {
        track(action(name))
    }

    /**
     * Tracks the switch action only while the stored flag is false, then sets the flag, so later
     * calls send nothing until the preference is cleared.
     */
    fun AnalyticsScreen.Base.trackSwitch(userPreferencesManager: UserPreferencesManager) {
        if (!userPreferencesManager.getBoolean(USER_SWITCHED_KEY, false)) {
            track(action("switch"))
            userPreferencesManager.putBoolean(USER_SWITCHED_KEY, true)
        }
    }

    /**
     * The label defaults to empty, so tab-visible and switch events carry only a name.
     */
    private fun action(name: String, label: String = ""): AnalyticsEvent.Action =
        AnalyticsEvent.Action(name, "sequence", label)

    private fun actionEntitlementStatus(name: String, entitlementStatus: Boolean): AnalyticsEvent.Action =
        AnalyticsEvent.Action(name, "sequence", params = mapOf("is_entitled" to entitlementStatus))

}

private const val USER_SWITCHED_KEY = "USER_SWITCHED"
