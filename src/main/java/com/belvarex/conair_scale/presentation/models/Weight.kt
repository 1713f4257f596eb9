/*
 * Holds a weight as display text with its units, plus optional body-analysis data.
 */
package com.belvarex.conair_scale.presentation.models

import com.belvarex.conair_scale.domain.models.BodyAnalysisData
import com.belvarex.foundation.auth.user.model.WeightUnits

data class Weight(
    val weight: String,
    val units: WeightUnits,
    val bodyAnalysisData: BodyAnalysisData? = null
)
