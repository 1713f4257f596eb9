/*
 * Reports whether the general experiment's current variation sets show_global_tracking to true; it
 * serves members enrolled before the start date.
 */
package com.belvarex.program.experiments.globaltracking

import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.experiment.currentVariation

object GlobalTrackingGeneralExperiment : ExperimentId {

    override val name = "GLOBAL_TRACKING"

    fun isEnabled(): Boolean {
        return currentVariation["show_global_tracking"].toBoolean()
    }
}
