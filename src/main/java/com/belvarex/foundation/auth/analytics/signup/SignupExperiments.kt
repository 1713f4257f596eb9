/*
 * Defines the native sign-up V4 experiment, with a control and four variations, and exposes it
 * through currentTest.
 */
package com.belvarex.foundation.auth.analytics.signup

import com.belvarex.foundation.auth.abtesting.common.ABTestingExperiment
import com.belvarex.foundation.whisper.TrackerFeatures

object SignupExperiments {
  /**
   * Default values for each of the four SignupABTestingVariables.
   */
  private val nativeSignupV4ABTest = ABTestingExperiment(
    featureId = TrackerFeatures.NATIVESIGNUPOPTIMIZELY,
    experimentId = "Android_Native_Signup_V4",
    controlKey = "controlKey",
    variationKeys = listOf("v1", "v2", "v3", "v4"),
    variablesToImpact = mutableMapOf(
      Pair(SignupABTestingVariables.CSP, "4-16-73268"),
      Pair(SignupABTestingVariables.VIEW_MEETINGS_LINK, "default"),
      Pair(SignupABTestingVariables.LEARN_MORE_CTA_LINK, "default"),
      Pair(SignupABTestingVariables.CTA_COPY, "default")
    )
  )

  /**
   * JvmStatic lets Java call SignupExperiments.currentTest() directly rather than through
   * INSTANCE.
   */
  @JvmStatic
  fun currentTest(): ABTestingExperiment = nativeSignupV4ABTest
}
