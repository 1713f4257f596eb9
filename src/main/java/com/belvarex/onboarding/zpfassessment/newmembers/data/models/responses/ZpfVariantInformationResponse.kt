/*
 * Describes a variant as received: its questions, optional rules and identifying text fields;
 * rules is the only property that may be null.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.Question
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ZpfVariantRule

/**
 * id is read from and written to the "_id" key.
 */
@JsonClass(generateAdapter = true)
class ZpfVariantInformationResponse(
    @Json(name = "_id")
    val id: String,
    val questions: List<Question>,
    val rules: List<ZpfVariantRule>?,
    val slug: String,
    val name: String,
    val locale: String
)
