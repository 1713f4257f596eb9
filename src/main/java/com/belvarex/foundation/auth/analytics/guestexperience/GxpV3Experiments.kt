/*
 * Holds the V3 experiment, with one control and one variation, and currentTest returns that same
 * instance.
 */
package com.belvarex.foundation.auth.analytics.guestexperience

import com.belvarex.foundation.auth.abtesting.common.ABTestingExperiment
import com.belvarex.foundation.whisper.TrackerFeatures

object GxpV3Experiments {
  private val gxpV3 = ABTestingExperiment (
    featureId = TrackerFeatures.GXP_V3,
    experimentId = "GXP_V3_US",
    controlKey = "control_key",
    variationKeys = listOf("variation_1")
  )

  fun currentTest(): ABTestingExperiment = gxpV3
}
