/*
 * Holds a day's points summary: weight, tracking and swapping modes, daily and weekly allowances
 * with used, earned and remaining counts, veggie and water bonuses, nutrient totals, and optional
 * GLP and target details. The plan stays a raw string until programPlan() converts it on each
 * call.
 */
package com.belvarex.myday.summary.model

import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.auth.user.model.TrackingMode

/**
 * Moshi generates this adapter, so keys missing from the JSON take the defaults below, while an
 * explicit null in a nullable field such as dailyVeggieServings stays null rather than 0.
 */
@JsonClass(generateAdapter = true)
data class PointDetails(
    val weight: Float = 0f,
    val weightDate: String = "",
    val trackingMode: TrackingMode = TrackingMode.TRACKING,
    val weightLossMode: String = "",
    val weeklyPointAllowance: Int = 0,
    val dailyActivityPointsUsed: Int = 0,
    val dailyActivityPointsEarned: Int = 0,
    val dailyActivityPointsRemaining: Int = 0,
    val dailyPointTargetAdjustment: Int = 0,
    val weeklyPointAllowanceAdjustment: Int = 0,
    val weeklyPointAllowanceUsed: Int = 0,
    val weeklyActivityPointsUsed: Int = 0,
    val weeklyActivityPointsEarned: Int = 0,
    val totalPointsUsed: Int = 0,
    val dailyPointsRemaining: Int = 0,
    val dailyPointTarget: Int = 0,
    val dailyPointsUsed: Int = 0,
    val plan: String = "",
    val weeklyPointAllowanceRemaining: Int = 0,
    val weeklyActivityPointsRemaining: Int = 0,
    val swappingMode: SwappingMode = SwappingMode.NO_SWAPPING,
    val dailyRolloverPointsEarned: Int? = 0,
    val dailyVeggieServings: Int? = 0,
    val dailyWaterBonus: Int = 0,
    val morningAutoVeggies: Int = 0,
    val middayAutoVeggies: Int = 0,
    val eveningAutoVeggies: Int = 0,
    val anytimeAutoVeggies: Int = 0,
    val manualVeggieDPTBonus: Int = 0,
    val glp: GlpDetails? = null,
    val proteinGrams: Double? = 0.0,
    val carbsGrams: Double? = 0.0,
    val sodiumMilliGrams: Double? = 0.0,
    val saltGrams: Double? = 0.0,
    val fiberGrams: Double? = 0.0,
    val fatGrams: Double? = 0.0,
    val addedSugarGrams: Double? = 0.0,
    val calories: Double? = 0.0,
    val energyKiloJoules: Double? = 0.0,
    val saturatedFatGrams: Double? = 0.0,
    val targets: Targets? = null
) {
    // Nothing is cached, so each call parses the current plan string again.
    fun programPlan(): ProgramPlan = ProgramPlan.JsonFactory.fromJson(plan)
}
