/*
 * One full-screen image lesson step: id, button text and a required image, with optional
 * analytics.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonTemplateFullScreenImage(
        val id: String,
        override val analytics: LessonAnalyticsAction?,
        override val buttonText: String,
        val image: LessonImage
): LessonTemplate
