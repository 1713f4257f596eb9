/*
 * Implements VendorApi around a BrazeApi and decides once, at construction, whether the
 * PROFILE_ENABLE_PUSH_SDK feature is on.
 */
package com.belvarex.notifications.api

import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.notifications.api.braze.BrazeApi
import timber.log.Timber
import timber.log.debug

class VendorManager (
        private val brazeApi: BrazeApi
) : VendorApi {

  /**
   * Computed once per instance and logged at debug level, so later feature changes do not affect
   * this instance.
   */
  private val isSdkEnabled: Boolean = isEnabled(TrackerFeatures.PROFILE_ENABLE_PUSH_SDK)
        .also { Timber.debug { "Vendor Manager: Sdk enabled is $it" } }

}
