/*
 * Like the selectors template, but it has a required LessonImage and no description, plus a title,
 * an optional subtitle and selector items.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonTemplateSelectorsImage(
    val id: String,
    override val analytics: LessonAnalyticsAction?,
    override val buttonText: String,
    val title: String,
    val image: LessonImage,
    val subtitle: String?,
    val selections: List<LessonTemplateSelectorItem>,
) : LessonTemplate
