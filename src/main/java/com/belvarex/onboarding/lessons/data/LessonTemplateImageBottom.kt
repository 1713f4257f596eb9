/*
 * Holds one lesson template's id, title, description, image, button text and optional analytics,
 * mapped to JSON by Moshi.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonTemplateImageBottom(
    val id: String,
    override val analytics: LessonAnalyticsAction?,
    override val buttonText: String,
    val title: String,
    val description: String,
    val image: LessonImage,
) : LessonTemplate
