/*
 * Holds one activity record of a streak; the JSON key "_id" maps to id, and every field is
 * non-null.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Activity(
    val txnIds: List<String>,
    @Json(name = "_id") val id: String,
    val date: String,
    val clientTimestamp: String,
    val serverTimestamp: String
)
