/*
 * Holds one page of search results with Moshi-generated JSON support; every constructor parameter
 * has a default, so JSON keys that are absent fall back to these values.
 */
package com.belvarex.foundation.model.search

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SearchResults<T : SearchHit> @JvmOverloads constructor(
    val hits: List<T>? = null,
    val hitsPerPage: Int = Int.MAX_VALUE,
    val page: Long = 0,
    var offset: Int? = null,
    val nbHits: Long = 0,
    val nbPages: Long? = 1,
    val query: String? = null,
    val analytics: List<SearchAnalytic>? = null,
    val memberOffset: Int? = null,
    val recentTrackedFoods: List<T>? = null,
    val limit: Int = 0
)
