/*
 * Wraps the list of category entries; categories has no default.
 */
package com.belvarex.food.zeropointfoods.data.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZpfSubcategoriesResponse(
    val categories: List<ZeroPointFoodSimpleCategoryResponse>
)
