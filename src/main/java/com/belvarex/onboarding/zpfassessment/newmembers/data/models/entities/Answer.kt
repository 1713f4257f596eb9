/*
 * One selectable answer with text, value and optional nextQuestionId, Moshi-serialized.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Answer(
	val text: String,

	val value: String,

	val nextQuestionId: String? = null
)
