/*
 * Holds eleven nullable string and integer values, each defaulting to null; @JsonClass has Moshi
 * use SearchAnalyticJsonAdapter, and @Keep guards the class against removal or renaming during
 * shrinking.
 */
package com.belvarex.foundation.model.search

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep data class SearchAnalytic(
  val indexName: String? = null,
  val query: String? = null,
  val parsedQuery: String? = null,
  val totalPages: Int? = null,
  val totalResults: Int? = null,
  val resultsPerPage: Int? = null,
  val page: Int? = null,
  val processingTimeMs: Int? = null,
  val queryId: String? = null,
  val searchId: String? = null,
  val searchParamString: String? = null
) {}
