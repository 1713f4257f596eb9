/*
 * JSON request body carrying a step count for a date.
 */
package com.belvarex.activity.track.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HtsStepsPointsBody(
    val date : String,
    val steps : Int
)
