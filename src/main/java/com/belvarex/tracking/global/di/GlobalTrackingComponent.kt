/*
 * Exposes the tracking data manager and user manager; GlobalTrackingComponentProvider builds and
 * caches the instance that callers use.
 */
package com.belvarex.tracking.global.di

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager

interface GlobalTrackingComponent {

    fun globalTrackingDataManager(): GlobalTrackingDataManager
    fun userManager(): UserManager
}
