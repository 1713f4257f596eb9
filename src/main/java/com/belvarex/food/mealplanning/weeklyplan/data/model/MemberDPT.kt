/*
 * Holds one member's DPT record for Moshi, whose generated adapter reads the weightUnit property
 * from the JSON key "weightunit"; every field is required and non-null.
 */
package com.belvarex.food.mealplanning.weeklyplan.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.user.model.ProgramPlan

@JsonClass(generateAdapter = true)
data class MemberDPT(
    val date: String,
    val programName: ProgramPlan,
    val dpt: Int,
    val weight: String,
    @Json(name = "weightunit") val weightUnit: String,
    val weightDate: String
)
