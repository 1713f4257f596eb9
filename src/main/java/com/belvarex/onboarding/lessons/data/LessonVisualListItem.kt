/*
 * One visual list entry: option text, additional text and an image.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonVisualListItem(
  val optionText: String,
  val additionalText: String,
  val image: LessonImage
)
