/*
 * Search response read from JSON: a page of hits with paging counts, the query and optional
 * analytics.
 */
package com.belvarex.community.connect.search.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Search(
    val hits: List<SearchHit>?,
    val hitsPerPage: Int = 0,
    val nbHits: Int = 0,
    val page: Int = 0,
    val nbPages: Int = 0,
    val query: String? = null,
    val analytics: List<SearchAnalytic>? = null
) {
    /**
     * Pages count from zero: page 0 of 2 gives true, page 1 gives false.
     */
    val hasMore: Boolean
        get() = page + 1 < nbPages
}
