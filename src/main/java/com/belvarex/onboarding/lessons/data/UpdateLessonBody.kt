/*
 * Wraps a LessonStatus as JSON with one status key.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateLessonBody(val status: LessonStatus)
