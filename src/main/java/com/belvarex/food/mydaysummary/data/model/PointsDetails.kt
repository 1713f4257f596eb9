/*
 * Points budget figures from the summary response. Only the daily target, daily used, daily
 * remaining, weekly remaining, activity remaining, swapping mode and rollover values are readable
 * from outside. The rest are private and show up only in the generated equals, hashCode and
 * toString.
 */
package com.belvarex.food.mydaysummary.data.model

import com.belvarex.food.common.model.TrackingMode
import com.belvarex.food.profile.model.SwappingMode

data class PointsDetails(
    private val weight: Float = 0f,
    private val weightDate: String? = null,
    private val trackingMode: TrackingMode? = null,
    val swappingMode: SwappingMode? = null,
    private val weightLossMode: String? = null,
    private val plan: String? = null,
    val dailyPointTarget: Int = 0,
    val dailyPointsUsed: Int = 0,
    private val weeklyPointAllowance: Int = 0,
    val dailyPointsRemaining: Int = 0,
    private val dailyActivityPointsUsed: Int = 0,
    private val dailyActivityPointsEarned: Int = 0,
    private val dailyActivityPointsRemaining: Int = 0,
    private val dailyPointTargetAdjustment: Int = 0,
    private val weeklyPointAllowanceAdjustment: Int = 0,
    val weeklyPointAllowanceRemaining: Int = 0,
    private val weeklyPointAllowanceUsed: Int = 0,
    private val weeklyActivityPointsUsed: Int = 0,
    private val weeklyActivityPointsEarned: Int = 0,
    val weeklyActivityPointsRemaining: Int = 0,
    private val totalPointsUsed: Int = 0,
    val dailyRolloverPointsEarned: Int? = null
)
