/*
 * Matches the visual list lesson model and adds a required image; analytics and avatar are the
 * only nullable fields for its Moshi-generated adapter.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonTemplateVisualListImageBottom(
    val id: String,
    override val analytics: LessonAnalyticsAction?,
    override val buttonText: String,
    val title: String,
    val description: String,
    val items: List<LessonVisualListItem>,
    val image: LessonImage,
    val avatar: LessonImage?
): LessonTemplate
