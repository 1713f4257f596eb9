/*
 * Moshi model for one analytics event: name, category and optional string attributes that default
 * to null.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonAnalyticsAction(
    val name: String,
    val category: String,
    val attributes: Map<String, String>? = null

)
