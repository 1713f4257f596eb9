/*
 * Wraps a question's answer sections, read from the JSON key "presentationMetadata" rather than
 * the property name.
 */
package com.belvarex.onboarding.compose.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileQuestionPresentationData(
    @Json(name = "presentationMetadata") val answerSections: List<ProfileAnswerSectionData>,
)
