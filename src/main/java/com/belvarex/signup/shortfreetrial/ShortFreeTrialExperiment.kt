/*
 * Reports whether the current variation of the experiment named below turns on the short free
 * trial, read from its show_short_free_trial entry.
 */
package com.belvarex.signup.shortfreetrial

import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.experiment.currentVariation

object ShortFreeTrialExperiment : ExperimentId {
    override val name: String = "IAP_SHORT_FREE_TRIAL_2"

    private val variation
        get() = currentVariation

    fun shouldShowShortFreeTrial(): Boolean {
        return variation["show_short_free_trial"].toBoolean()
    }
}
