/*
 * Serializable snapshot of one pillar's tracked value and its target.
 */
package com.belvarex.tracking.global.data

import kotlinx.serialization.Serializable

@Serializable
data class CachedPillarData(
    val type: TrackingPillar.Type,
    val trackedValue: Int,
    val trackingTarget: Int
) {
    /**
     * Reaching the target counts, so 5 of 5 is tracked and 4 of 5 is not.
     */
    val tracked get() = trackedValue >= trackingTarget
}
