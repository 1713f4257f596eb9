/*
 * Image metadata with alt text, extension, type, width, height and URL, Moshi-serialized.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Image(
	val altTag: String,

	val ext: String,

	val imageType: ImageType,

	val width: Int,

	val height: Int,

	val url: String
)
