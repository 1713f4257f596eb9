/*
 * Pairs tracked foods with frequent foods in one Moshi-generated model.
 */
package com.belvarex.e2etrackingflow.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FoodLogDetail(
    val trackedFoods: TrackedFood,
    val frequentFoods: Frequents,
)
