/*
 * Moshi model holding analytics wrappers for a lesson's start, exit and completion; all three are
 * required.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonAnalytics(
    val started: LessonAnalyticsActionWrapper,
    val exited: LessonAnalyticsActionWrapper,
    val complete: LessonAnalyticsActionWrapper
)
