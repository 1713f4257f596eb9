/*
 * Holds the text shown for a challenge; every field is a required non-null string, and the JSON
 * key postJoinedCTAAction is read into postJoinedAction.
 */
package com.belvarex.journey.challenges.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayData(
    val title: String,
    val shortDescription: String,
    val description: String,
    val imageUrl: String,
    val category: String,
    val progress: String,
    val rulesHeader: String,
    val rulesDescription: String,
    val headerGradientColors: String,
    @Json(name = "postJoinedCTAAction")
    val postJoinedAction: String
)
