/*
 * Reads the explore experiment's current variation to decide whether the explore tab is shown.
 */
package com.belvarex.explore.common.experiment

import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.experiment.currentVariation

internal object ExploreExperiment : ExperimentId {

  override val name = "EXPLORE_TEST_TAB_V1_2025"

  fun isEnabled(): Boolean = currentVariation["showExplore"].toBoolean()
}
