/*
 * Holds one selectable option's two texts, plus optional analytics that default to null.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonTemplateSelectorItem(
    val optionText: String,
    val additionalText: String,
    val analytics: LessonAnalyticsActionWrapper? = null,
)
