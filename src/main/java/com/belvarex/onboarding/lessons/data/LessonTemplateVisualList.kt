/*
 * Describes a lesson screen with a title, a description and a list of visual items, decoded by
 * Moshi; only analytics and avatar may be null.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonTemplateVisualList(
    val id: String,
    override val analytics: LessonAnalyticsAction?,
    override val buttonText: String,
    val title: String,
    val description: String,
    val items: List<LessonVisualListItem>,
    val avatar: LessonImage?
): LessonTemplate
