/*
 * Holds range lists for the current and last week with the point figures, message type and error
 * flag.
 */
package com.belvarex.trends.domain.model

data class PointsBudgetStatus(
    val currentWeek: List<PointsBudgetRange>,
    val lastWeek: List<PointsBudgetRange>,
    val pointsRange: PointRange,
    val messageType: GenericMessageType,
    val error: Boolean
)
