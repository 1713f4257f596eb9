/*
 * Top-level JSON wrapper that holds the list of pillars.
 */
package com.belvarex.tracking.global.data

import kotlinx.serialization.Serializable

@Serializable
data class TrackingPillarValue(
    val pillars: List<TrackingPillar>
)
