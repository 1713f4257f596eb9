/*
 * Holds one food search result read from JSON, as a subtype of SearchHit.
 */
package com.belvarex.food.recipes.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.browse.model.DiscoverRecipesImage
import com.belvarex.food.common.FoodSourceType
import com.belvarex.foundation.model.search.SearchHit

/**
 * Moshi uses SearchFoodJsonAdapter for this class. A key missing from the JSON takes the default
 * shown, so points becomes 0 and the others null; images has no default.
 */
@JsonClass(generateAdapter = true)
data class SearchFood(
        val images: DiscoverRecipesImage?,
        @Json(name = "_displayName") val displayName: String? = null,
        val preparationTime: Int? = null,
        val points: Int? = 0,
        @Json(name = "_id") val id: String? = null,
        val versionId: String? = null,
        val sourceType: FoodSourceType? = null,
        var vegetableServings: Float? = null,
        val glpServings: Float? = null,
        val proteinGrams: Float? = null
) : SearchHit()
