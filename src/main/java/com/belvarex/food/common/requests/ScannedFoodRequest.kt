package com.belvarex.food.common.requests

import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType

/**
 * Model used to track a barcode scanned food.
 */
@JsonClass(generateAdapter = true)
data class ScannedFoodRequest(
        val foodId: String,
        val versionId: String,
        val gtin: String,
        val mappedCollection: FoodSourceType

): Request
