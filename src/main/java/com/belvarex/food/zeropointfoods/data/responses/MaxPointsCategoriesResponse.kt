/*
 * Describes the JSON shape of a category list: a response may hold categories, each with a filter,
 * a name and optional subcategories that carry their own filter and name. Every field is null when
 * its key is absent.
 */
package com.belvarex.food.zeropointfoods.data.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaxPointsCategoriesResponse(
        @Json(name = "categories")
        val categories: List<Category>? = null
) {
    @JsonClass(generateAdapter = true)
    data class Category(
            @Json(name = "filter")
            val filter: String? = null,
            @Json(name = "name")
            val name: String? = null,
            @Json(name = "subCategories")
            val subCategories: List<SubCategory>? = null
    )

    @JsonClass(generateAdapter = true)
    data class SubCategory(
            @Json(name = "filter")
            val filter: String? = null,
            @Json(name = "name")
            val name: String? = null
    )
}
