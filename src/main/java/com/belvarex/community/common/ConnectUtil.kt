/*
 * Exposes the global-notification feature-flag check as a static method that Java can call.
 */
package com.belvarex.community.common

import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled

object ConnectUtil {
    @JvmStatic
    fun isGlobalNotificationEnabled(): Boolean = TrackerFeatures.GLOBAL_NOTIFICATION.isEnabled()
}
