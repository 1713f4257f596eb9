/*
 * Holds this week's and last week's activity, its unit, the weekly goal, the message type and an
 * error flag.
 */
package com.belvarex.trends.domain.model

data class ActivityStatus(
    val currentWeek: Int,
    val lastWeek: Int,
    val unit: ActivityMeasurementUnit,
    val weeklyGoal: Int,
    val messageType: GenericMessageType,
    val error: Boolean
)
