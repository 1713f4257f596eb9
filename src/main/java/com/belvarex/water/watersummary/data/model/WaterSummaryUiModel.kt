/*
 * Holds the tracked count, the total amount, the unit text, and whether the serving size is the
 * smallest.
 */
package com.belvarex.water.watersummary.data.model

data class WaterSummaryUiModel(private val amountTracked: Int,
                               private val ouncesTracked: Int,
                               private val unit: String, private val isMinimumWaterUnit: Boolean)
