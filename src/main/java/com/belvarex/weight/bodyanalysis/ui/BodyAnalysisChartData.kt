/*
 * Groups one BodyCompositionModel each for fat, water, bone and muscle.
 */
package com.belvarex.weight.bodyanalysis.ui

internal data class BodyAnalysisChartData(
    val fat: BodyCompositionModel,
    val water: BodyCompositionModel,
    val bone: BodyCompositionModel,
    val muscle: BodyCompositionModel,
)
