/*
 * Pairs a PresentationType with its list of Answer entries; Moshi generates its adapter.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Answers(
	val presentationType: PresentationType,

	val presentationMetadata: List<Answer>
)
