/*
 * Describes a lesson template with a title, optional description and subtitle, and a list of
 * selector items; analytics and buttonText come from LessonTemplate.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonTemplateSelectors(
    val id: String,
    override val analytics: LessonAnalyticsAction?,
    override val buttonText: String,
    val title: String,
    val description: String?,
    val subtitle: String?,
    val selections: List<LessonTemplateSelectorItem>,
) : LessonTemplate
