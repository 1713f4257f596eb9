/*
 * Holds a text-only lesson step with a title and description, filling LessonTemplate's analytics
 * and buttonText.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter, so every field except the nullable analytics must be present
 * in the JSON.
 */
@JsonClass(generateAdapter = true)
data class LessonTemplateTextOnly(
  val id: String,
  override val analytics: LessonAnalyticsAction?,
  override val buttonText: String,
  val title: String,
  val description: String
) : LessonTemplate
