/*
 * Domain record of one milestone, holding its id, its name, the tracked value and the instant that
 * value was tracked.
 */
package com.belvarex.weightmilestone.domain.model

import kotlinx.datetime.Instant

data class WeightMilestone(
    val id: String,
    val name: String,
    val trackedValue: Double,
    val trackedDate: Instant
)
