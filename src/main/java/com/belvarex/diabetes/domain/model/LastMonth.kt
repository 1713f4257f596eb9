/*
 * Holds last-month data: an optional date range, average Tir and weight unit, plus lists of weight
 * and Tir entries.
 */
package com.belvarex.diabetes.domain.model

import java.util.Date

data class LastMonth(
    val startDate: Date?,
    val endDate: Date?,
    val averageTir: Float?,
    val weightUnit: String?,
    val weightEntries: List<WeightEntry>,
    val tirEntries: List<TirEntry>
)
