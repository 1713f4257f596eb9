/*
 * Carries the water trend: target days, achieved count, unit, daily amount, values for both weeks,
 * message and error.
 */
package com.belvarex.trends.domain.model

data class WaterStatus(
    val targetDays: Int,
    val achieved: Int,
    val unit: WaterUnit,
    val totalAmountPerDay: Int,
    val currentWeek: List<Int>,
    val lastWeek: List<Int>,
    val messageType: GenericMessageType,
    val error: Boolean
)
