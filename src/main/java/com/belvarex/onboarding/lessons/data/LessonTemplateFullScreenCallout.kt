/*
 * Holds one full-screen callout lesson step read from JSON; only analytics, caption and avatar may
 * be null, all other properties are required.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonTemplateFullScreenCallout(
    val id: String,
    override val analytics: LessonAnalyticsAction?,
    override val buttonText: String,
    val background: LessonColor,
    val callout: LessonText,
    val source: LessonText,
    val caption: LessonText?,
    val avatar: LessonImage?
): LessonTemplate
