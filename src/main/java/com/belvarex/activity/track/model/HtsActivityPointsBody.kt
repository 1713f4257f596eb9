/*
 * JSON request body carrying the minutes logged for an activity on a date.
 */
package com.belvarex.activity.track.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HtsActivityPointsBody(
    val date : String,
    val activityId : String,
    val minutes : Int
)
