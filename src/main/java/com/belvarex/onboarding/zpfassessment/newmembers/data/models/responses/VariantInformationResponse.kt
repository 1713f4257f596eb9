/*
 * Carries one variant's full details as read from JSON, including its list of ZpfSwitchingQuestion
 * entries. "_id" fills id, and every field is required.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ZpfSwitchingQuestion

@JsonClass(generateAdapter = true)
class VariantInformationResponse(
    @Json(name = "_id") val id: String,
    val questions: List<ZpfSwitchingQuestion>,
    val slug: String,
    val name: String,
    val locale: String
)
