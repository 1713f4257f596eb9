package com.belvarex.onboarding.compose.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi builds the JSON adapter at compile time; "_id" is read into id.
 */
@JsonClass(generateAdapter = true)
data class ProfileQuestionData(
    @Json(name = "_id") val id: String,
    val questions: List<ProfileQuestion>,
    val isActive: Boolean,
    val name: String,
    val slug: String
)
