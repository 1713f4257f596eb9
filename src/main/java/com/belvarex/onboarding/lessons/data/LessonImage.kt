/*
 * Holds an image address and optional alternative text for a lesson.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LessonImage(val url: String, val altText: String?)
