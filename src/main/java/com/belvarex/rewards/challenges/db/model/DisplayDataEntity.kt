/*
 * Holds the text shown for a challenge; every field defaults to an empty string, so JSON missing a
 * name still builds, and postJoinedAction maps to the JSON key postJoinedCTAAction.
 */
package com.belvarex.rewards.challenges.db.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayDataEntity(
        val title: String = "",
        val shortDescription: String = "",
        val description: String = "",
        val imageUrl: String = "",
        val category: String = "",
        val progress: String = "",
        val rulesHeader: String = "",
        val rulesDescription: String = "",
        val headerGradientColors: String = "",
        @Json(name = "postJoinedCTAAction")
        val postJoinedAction: String = ""
)
