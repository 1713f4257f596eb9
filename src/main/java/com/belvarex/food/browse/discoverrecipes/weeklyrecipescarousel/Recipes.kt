/*
 * Moshi-parsed recipe collection: its metadata, images and a page of SearchFood results with hit
 * and paging counts.
 */
package com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel

import com.squareup.moshi.JsonClass
import com.belvarex.search.model.SearchFood

/**
 * image and lastModifiedDate have no defaults, so callers must pass them, even as null.
 */
@JsonClass(generateAdapter = true)
data class Recipes(
    val _id: String? = null,
    val title: String? = null,
    val description: String? = "",
    val filter: String? = null,
    val filterHits: Int? = null,
    val image: String?,
    val lastModifiedDate: String?,
    val images: List<String>? = listOf(),
    val recipes: List<SearchFood>? = listOf(),
    val totalResults: Int? = null,
    val hasMore: Boolean? = null
)
