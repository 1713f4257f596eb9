/*
 * Reads this experiment's current variation and turns its simplification flag into a boolean.
 */
package com.belvarex.community.feed.experiment

import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.experiment.currentVariation

object ConnectTabSimplificationExperiment: ExperimentId {
  override val name: String = "CONNECT_TAB_SIMPLIFICATION"

  fun showSimplifiedTabs(): Boolean {
    val simplified = this.currentVariation["has_simplification"]
    // A missing key, or any value other than "true" in any case, yields false.
    return simplified.toBoolean()
  }
}
