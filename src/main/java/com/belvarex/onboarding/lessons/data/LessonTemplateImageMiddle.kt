/*
 * Carries a lesson template's id, title, description, image, button text and optional analytics,
 * with a Moshi-generated adapter.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonTemplateImageMiddle(
    val id: String,
    override val analytics: LessonAnalyticsAction?,
    override val buttonText: String,
    val title: String,
    val description: String,
    val image: LessonImage,
) : LessonTemplate
