/*
 * Moshi model for one answer choice; only nextQuestionId may be null or absent.
 */
package com.belvarex.onboarding.compose.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileAnswerOption(
    val text: String,
    val value: String,
    val additionalText: Map<String, String>,
    val nextQuestionId: String?
)
