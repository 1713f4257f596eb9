/*
 * Moshi-serialized body for the food settings endpoint, both received from it and sent back on
 * update. Every field is nullable with a null default, so a response that lacks a key still
 * decodes.
 */
package com.belvarex.food.settings.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.user.model.TrackingMode

/**
 * The generated adapter maps the JSON key "weighInDay" onto weeklyAllowanceResetDay.
 */
@JsonClass(generateAdapter = true)
data class FoodSettings(
    val date: String? = null,
    val trackingMode: TrackingMode? = null,
    val weightLossMode: WeightLossMode? = null,
    val swappingMode: SwappingMode? = null,
    val rollover: Boolean? = null,
    val nursingMother: NursingMother? = null,
    val dailyPointsPlusTarget: Int? = null,
    val dptAdjustment: Int? = null,
    val weeklyPointsPlusAllowance: Int? = null,
    val wpaAdjustment: Int? = null,
    val maxPointsBaselineDPT: Int? = null,
    val maxPointsBaselineWPA: Int? = null,
    @Json(name = "weighInDay")
    val weeklyAllowanceResetDay: String? = null
)
