package com.belvarex.activity.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The activity goal notification the service keeps for a member (written from its generated
 * `GoalNotificationResponseJsonAdapter`, which reads these six properties).
 */
@JsonClass(generateAdapter = true)
data class GoalNotificationResponse(
    @Json(name = "__v") val __v: Float,
    @Json(name = "_id") val id: String,
    val memberId: String,
    val key: String,
    val date: String,
    val created: String
)
