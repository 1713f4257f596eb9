/*
 * The start weight is required; the current weight and the fluctuation may be null.
 */
package com.belvarex.trends.domain.model

data class ExtraWeight(
    val averageWeights: List<WeightData>,
    val startWeight: WeightData,
    val currentWeight: WeightData?,
    val fluctuation: Float?
)
