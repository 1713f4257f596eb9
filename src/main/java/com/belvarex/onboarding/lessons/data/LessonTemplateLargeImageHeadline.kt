/*
 * Immutable lesson template with an id, button text, title and image, plus an optional analytics
 * action.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonTemplateLargeImageHeadline(
    val id: String,
    override val analytics: LessonAnalyticsAction?,
    override val buttonText: String,
    val title: String,
    val image: LessonImage
): LessonTemplate
