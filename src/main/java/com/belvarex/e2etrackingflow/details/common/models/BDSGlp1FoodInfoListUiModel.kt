/*
 * Holds the points, produce and protein totals that the mapper derives from a food, recipe or
 * meal.
 */
package com.belvarex.e2etrackingflow.details.common.models

import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein

data class BDSGlp1FoodInfoListUiModel(
    val points: Points,
    val produce: Produce,
    val protein: Protein
)
