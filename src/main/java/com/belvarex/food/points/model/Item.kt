package com.belvarex.food.points.model

import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType

/**
 * Only quantity is required in JSON; every other field may be absent or null.
 */
@JsonClass(generateAdapter = true)
internal data class Item(
    /**
     * Identification of item.
     */
    val itemId: String?,
    /**
     * Type of item.
     */
    val itemType: FoodSourceType?,
    /**
     * Version Id of item.
     */
    val itemVersionId: String?,
    /**
     * portionId selected for item.
     */
    val portionId: String?,
    /**
     * Quantity multiplier for item.
     */
    val quantity: Float
)
