/*
 * Adds page limit and offset to a hit list.
 */
package com.belvarex.food.common.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaginatedListResponse<T> @Keep constructor(
    hits: List<T> = emptyList(),
    totalHits: Int = 0,
    val limit: Int = 0,
    val offset: Int = 0
) : ListResponse<T>(hits, totalHits) {
    val canLoadMore: Boolean
        get() {
            // For example, offset 20 plus 10 hits against totalHits 35 gives 30 < 35, so more can
            // load.
            return offset + hits.size < totalHits
        }
}
