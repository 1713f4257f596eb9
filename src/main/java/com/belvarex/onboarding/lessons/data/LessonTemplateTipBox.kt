/*
 * Holds one tip-box lesson screen; it implements LessonTemplate through analytics and buttonText,
 * and only the nullable properties may be missing from JSON.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonTemplateTipBox(
    val id: String,
    override val analytics: LessonAnalyticsAction?,
    override val buttonText: String,
    val tipBackground: LessonColor,
    val title: LessonText,
    val description: LessonText?,
    val avatar: LessonImage?,
    val tip: LessonText,
    val caption: LessonText?,
    val footer: LessonText?,
    val additionalText: LessonText?
) : LessonTemplate
