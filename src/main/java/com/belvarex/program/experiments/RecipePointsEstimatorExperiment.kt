/*
 * Exposes the current variation, re-read on each access, and treats the Estimator key as on only
 * for "true", ignoring case.
 */
package com.belvarex.program.experiments

import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.experiment.currentVariation

object RecipePointsEstimatorExperiment : ExperimentId{
    override val name = "RECIPE_POINTS_ESTIMATOR"

    val variation get() = currentVariation

    fun isRecipeEstimatorOn() = variation["Estimator"].toBoolean()
}
