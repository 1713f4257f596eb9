package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

/**
 * A color that is represented by light and dark values.
 */
@JsonClass(generateAdapter = true)
public data class LessonColor(val light: String, val dark: String)
