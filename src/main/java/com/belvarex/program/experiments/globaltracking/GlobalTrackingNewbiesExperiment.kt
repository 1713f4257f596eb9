/*
 * Reports whether the newbies experiment's current variation sets show_global_tracking to true; it
 * serves members enrolled on or after the start date.
 */
package com.belvarex.program.experiments.globaltracking

import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.experiment.currentVariation

object GlobalTrackingNewbiesExperiment : ExperimentId {

    override val name = "GLOBAL_TRACKING_NEWBIES"

    fun isEnabled(): Boolean {
        return currentVariation["show_global_tracking"].toBoolean()
    }
}
