/*
 * Pairs a calendar date with a weight value, used for start, current and average weights.
 */
package com.belvarex.trends.domain.model

import org.joda.time.LocalDate

data class WeightData(
    val date: LocalDate,
    val value: Float
)
