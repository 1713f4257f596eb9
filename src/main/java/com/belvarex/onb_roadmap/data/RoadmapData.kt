/*
 * One roadmap entry pairing a lesson, read from the JSON key ttdCardType, with its completion
 * status.
 */
package com.belvarex.onb_roadmap.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoadmapData(
    @Json(name = "ttdCardType") val lessonId: LessonId,
    val status: CompletionStatus
)
