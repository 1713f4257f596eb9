/*
 * Describes one video lesson screen for Moshi to decode; the JSON key videoURL fills video, while
 * analytics and altText may be null.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonTemplateVideo(
    val id: String,
    override val analytics: LessonAnalyticsAction?,
    override val buttonText: String,
    @Json(name = "videoURL") val video: LessonVideo,
    val altText: String?
): LessonTemplate
