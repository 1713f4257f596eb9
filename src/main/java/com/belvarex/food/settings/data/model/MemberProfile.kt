/*
 * Holds a member's profile values, all optional and mutable. The JSON key maintenanceDPTRanges
 * maps to maintenanceDptRange, and Moshi generates the adapter.
 */
package com.belvarex.food.settings.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberProfile(
    var bmi: Double? = null,
    var nursingMother: NursingMother? = null,
    @Json(name = "maintenanceDPTRanges") var maintenanceDptRange: MaintenanceDptRange? = null,
    var weightLossMode: WeightLossMode? = null,
    var pointsProgram: String? = null
)
