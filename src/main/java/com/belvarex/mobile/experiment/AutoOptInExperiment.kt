/*
 * Identifies the auto opt-in weigh-in experiment and exposes whether it is enabled.
 */
package com.belvarex.mobile.experiment

import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.experiment.currentVariation

object AutoOptInExperiment : ExperimentId {
  override val name: String = "AUTO_OPT_IN_WEIGH_IN"

  /**
   * Recomputed from the current variation on every access.
   */
  val isEnabled: Boolean
    get() = AutoOptInExperiment.currentVariation["auto_opt_in_enabled"].toBoolean()
}
