/*
 * Holds one LessonAnalyticsAction under the JSON key action.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LessonAnalyticsActionWrapper(val action: LessonAnalyticsAction)
