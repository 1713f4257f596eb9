/*
 * Holds a piece of lesson text with its color and optional italics or quotes.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LessonText(
    val text: String,
    val color: LessonColor,
    val italics: Boolean = false,
    val showQuotes: Boolean = false
)
