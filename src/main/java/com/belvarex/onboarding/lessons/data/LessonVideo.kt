/*
 * Holds a lesson video's hls string; Moshi generates its adapter.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonVideo(val hls: String)
