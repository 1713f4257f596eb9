/*
 * Defines guest experience A/B experiments as fixed ABTestingExperiment values, and currentTest
 * hands out the sign-up button and price test.
 */
package com.belvarex.foundation.auth.analytics.guestexperience

import com.belvarex.foundation.auth.abtesting.common.ABTestingExperiment
import com.belvarex.foundation.whisper.TrackerFeatures

object GxpExperiments {
  private val gxpABTest = ABTestingExperiment (
    featureId = TrackerFeatures.GUESTEXPERIENCEOPTIMIZELY,
    experimentId = "Android_GuestExperience",
    controlKey = "control",
    variationKeys = listOf("variant"),
    variablesToImpact = mutableMapOf(Pair(GxpABTestingVariables.GXP_QUERY, ""))
  )

  /**
   * The control key plus two variations, su_only and su_with_price, with no variablesToImpact
   * passed.
   */
  private val gxpSignUpButtonPrice = ABTestingExperiment (
    featureId = TrackerFeatures.GXP_OPTIMIZELY_SIGN_UP_CTA,
    experimentId = "Sign_up_button_and_price",
    controlKey = "control_key",
    variationKeys = listOf("su_only", "su_with_price")
  )

  /**
   * Returns the same instance on every call.
   */
  fun currentTest(): ABTestingExperiment = gxpSignUpButtonPrice
}
