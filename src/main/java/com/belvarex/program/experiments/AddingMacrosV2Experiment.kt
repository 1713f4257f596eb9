/*
 * Reports whether show_macros_v2 in the current variation is on; only "true", ignoring case,
 * counts.
 */
package com.belvarex.program.experiments

import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.experiment.currentVariation

object AddingMacrosV2Experiment : ExperimentId{

    /**
     * Name of the experiment
     */
    override val name = "ADDING_MACROS_V2"

    fun isShowingMacros() = currentVariation["show_macros_v2"].toBoolean()
}
