/*
 * Exposes the global-tracking ScreenId, built anew on every property read.
 */
package com.belvarex.tracking.global.ui

import com.belvarex.foundation_util.appia.ScreenId

internal val ScreenId.Companion.globalTracking: ScreenId
  get() = ScreenId("global-tracking")
