/*
 * Moshi model for a lesson action: its kind, target URL and optional analytics.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonAction(
    val type: LessonActionType,
    val url: String,
    val analytics: LessonAnalyticsActionWrapper? = null
)
