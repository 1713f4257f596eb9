/*
 * One program's daily points total from the service, with JSON keys programName and dpt mapped to
 * renamed properties.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.user.model.ProgramPlan

@JsonClass(generateAdapter = true)
data class DailyPointsTotal(
    @Json(name = "programName") val programPlan: ProgramPlan,
    @Json(name = "dpt") val total: Int,
    val maxPointsBaselineDPT: Int? = null
)
