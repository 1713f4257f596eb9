/*
 * Describes one page of an article search; facetFilter builds its filter string from the audience
 * and an optional article to leave out.
 */
package com.belvarex.crm.article.model

import com.squareup.moshi.JsonClass
import com.belvarex.functional.isNull

@JsonClass(generateAdapter = true)
data class ArticleSearchRequest(
    val page: Int,
    val hitsPerPage: Int,
    val query: String?,
    val articleId: String? = null,
    val audience: ArticleAudience,
    val tagFilters: String? = null,
    val analyticsTags: String? = null
) {
  /**
   * Interpolating the enum gives its constant name, e.g. articleId "42" with AUTHENTICATED gives
   * "id:-42, audience:AUTHENTICATED"; when articleId is null, only the audience part remains.
   */
  val facetFilter: String
    get() = if (articleId.isNull()) "audience:$audience" else "id:-$articleId, audience:$audience"
}
