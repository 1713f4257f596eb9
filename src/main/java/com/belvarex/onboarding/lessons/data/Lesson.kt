/*
 * Moshi-parsed lesson made of template parts, with optional analytics and an action that defaults
 * to null.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass
import com.belvarex.analytics.Gruid

@JsonClass(generateAdapter = true)
data class Lesson(
    val id: String,
    val gruid: Gruid,
    val name: String,
    val parts: List<LessonTemplate>,
    val analytics: LessonAnalytics?,
    val action: LessonAction? = null
)
