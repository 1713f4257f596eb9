/*
 * Immutable lesson template that carries an id, button text, title, description and image, plus an
 * optional analytics action.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonTemplateImageTop(
    val id: String,
    override val analytics: LessonAnalyticsAction?,
    override val buttonText: String,
    val title: String,
    val description: String,
    val image: LessonImage
): LessonTemplate
