/*
 * A search response with nine fields, all required: a list of Article hits plus counts, paging,
 * timing, query and params.
 */
package com.belvarex.crm.article.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleSearchResult(
    val hits: List<Article>,
    val nbHits: Int,
    val page: Int,
    val nbPages: Int,
    val hitsPerPage: Int,
    val processingTimeMS: Long,
    val exhaustiveNbHits: Boolean,
    val query: String,
    val params: String
)
