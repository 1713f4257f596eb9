/*
 * Holds one page of search hits of a chosen SearchHit subtype, with paging counts, query,
 * analytics and facets; absent fields take defaults.
 */
package com.belvarex.foundation.model.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultWithFacet<T : SearchHit>(
        val hits: List<T>? = null,
        val hitsPerPage: Int = Int.MAX_VALUE,
        val page: Long = 0,
        val nbHits: Long = 0,
        val nbPages: Long = 1,
        val query: String? = null,
        val analytics: List<SearchAnalytic>? = null,
        val facets: Facets<*>? = null
)
