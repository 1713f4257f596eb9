/*
 * Pairs the tracked items listed for today with those listed for yesterday, and both lists are
 * required.
 */
package com.belvarex.e2etrackingflow.data.models

import com.squareup.moshi.JsonClass
import com.belvarex.food.common.model.TrackedItem

@JsonClass(generateAdapter = true)
data class TrackedFood(
    val today: List<TrackedItem>,
    val yesterday: List<TrackedItem>
)
