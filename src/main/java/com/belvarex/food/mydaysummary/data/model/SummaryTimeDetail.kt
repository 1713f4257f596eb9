/*
 * Points and tracked items for one time of day. The JSON key "items" maps to trackedItems.
 */
package com.belvarex.food.mydaysummary.data.model

import com.google.gson.annotations.SerializedName

data class SummaryTimeDetail(
    val points: Int = 0,
    @SerializedName("items") val trackedItems: List<String>? = null
)
