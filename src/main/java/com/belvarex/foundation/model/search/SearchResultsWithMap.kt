/*
 * Holds one page of search results: hits grouped under string keys, paging counters, the query,
 * analytics and a separate recentTrackedFoods list of the same hit type.
 */
package com.belvarex.foundation.model.search

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter for this class, and a key that is absent from the JSON leaves its
 * field at the default shown here.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SearchResultsWithMap<T : SearchHit>(
    val hits: Map<String, List<T>>? = null,
    val hitsPerPage: Int = Int.MAX_VALUE,
    val page: Long = 0,
    var offset: Int? = null,
    val nbHits: Long = 0,
    val nbPages: Long? = 1,
    val query: String? = null,
    val analytics: List<SearchAnalytic>? = null,
    val memberOffset: Int? = null,
    val recentTrackedFoods: List<T>? = null
)
