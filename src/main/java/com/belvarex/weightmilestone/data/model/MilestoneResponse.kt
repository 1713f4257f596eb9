package com.belvarex.weightmilestone.data.model

import com.squareup.moshi.JsonClass

/**
 * The milestone a weight milestone answer names: its id and its rule name (see WeightMilestoneName).
 */
@JsonClass(generateAdapter = true)
data class MilestoneResponse(
    val id: String,
    val name: String,
)
