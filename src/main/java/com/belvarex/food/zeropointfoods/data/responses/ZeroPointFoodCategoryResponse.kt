/*
 * Holds a page of results: hits, paging counters, query text, params and facets of String-to-Int
 * maps. Missing fields default to an empty list, zero, null or an empty Facets.
 */
package com.belvarex.food.zeropointfoods.data.responses

import com.squareup.moshi.JsonClass
import com.belvarex.food.zeropointfoods.data.entities.Hit
import com.belvarex.foundation.model.search.Facets

@JsonClass(generateAdapter = true)
data class ZeroPointFoodCategoryResponse(

        val hits: List<Hit>? = listOf(),
        val hitsPerPage: Int = 0,
        val page: Int = 0,
        val nbPages: Int = 0,
        val params: String? = null,
        val query: String? = null,
        val facets: Facets<Map<String, Int>> = Facets()
)
