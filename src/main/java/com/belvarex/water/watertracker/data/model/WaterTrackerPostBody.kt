/*
 * Carries one water entry's amount, unit and serving size for Moshi JSON serialization.
 */
package com.belvarex.water.watertracker.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WaterTrackerPostBody(
        val amount: Int,
        val unit: String,
        val servingSize: Int
)
