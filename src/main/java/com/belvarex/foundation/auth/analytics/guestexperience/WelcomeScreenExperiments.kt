/*
 * Holds the welcome screen video experiment, with control key control_key and the single variation
 * beta_source, and currentTest returns it as the same instance.
 */
package com.belvarex.foundation.auth.analytics.guestexperience

import com.belvarex.foundation.auth.abtesting.common.ABTestingExperiment
import com.belvarex.foundation.whisper.TrackerFeatures

object WelcomeScreenExperiments {
  private val gxpWelcomeScreenVideo = ABTestingExperiment (
      featureId = TrackerFeatures.GXP_WELCOME_SCREEN_VIDEO_AB_TEST,
      experimentId = "GXP_Welcome_screen_video",
      controlKey = "control_key",
      variationKeys = listOf("beta_source")
  )

  fun currentTest() : ABTestingExperiment = gxpWelcomeScreenVideo
}
