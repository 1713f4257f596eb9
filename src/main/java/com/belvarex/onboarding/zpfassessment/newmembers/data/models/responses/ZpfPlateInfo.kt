/*
 * Describes one plate: a required name and an optional image URL.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZpfPlateInfo(
  val name: String,
  val imageUrl: String? = null
)
