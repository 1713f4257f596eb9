/*
 * Holds a single A/B test definition for the guest experience flow, built once when the object is
 * first used, and currentTest returns that same instance to every caller.
 */
package com.belvarex.growth.gxp.analytics

import com.belvarex.foundation.auth.abtesting.common.ABTestingExperiment
import com.belvarex.foundation.whisper.TrackerFeatures

object GxpExperiments {
    private val gxpABTest = ABTestingExperiment(
        TrackerFeatures.GUESTEXPERIENCEOPTIMIZELY,
        "Android_GuestExperience",
        "control",
        listOf("variant"),
        mutableMapOf(GxpOptimizelyVariables.GXP_QUERY to "")
    )

    fun currentTest(): ABTestingExperiment = gxpABTest
}
