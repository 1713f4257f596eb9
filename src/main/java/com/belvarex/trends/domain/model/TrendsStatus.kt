/*
 * Holds one trends period between startDate and endDate, its week start day, and a status for each
 * tracked area.
 */
package com.belvarex.trends.domain.model

import org.joda.time.LocalDate

data class TrendsStatus(
    val startDate: LocalDate,
    val endDate: LocalDate,
    val weekStartsIn: WeekStart,
    val activity: ActivityStatus,
    val food: FoodStatus,
    val weight: WeightStatus,
    val waterStatus: WaterStatus,
    val pointsBudgetStatus: PointsBudgetStatus
)
