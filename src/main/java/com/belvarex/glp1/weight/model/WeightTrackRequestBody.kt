/*
 * Serializable request body sent by WeightService to create or update one dated weight entry.
 */
package com.belvarex.glp1.weight.model

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class WeightTrackRequestBody(
    val weighDate: LocalDate,
    val weight: Float,
    val units: Weight.Units
)
