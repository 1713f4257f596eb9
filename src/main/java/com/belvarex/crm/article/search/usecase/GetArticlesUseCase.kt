/*
 * Builds an article search request from the caller's query, page, page size and tags, and passes
 * it to the API client, returning the client's Observable unchanged.
 */
package com.belvarex.crm.article.search.usecase

import com.belvarex.crm.article.model.ArticleAudience
import com.belvarex.crm.article.model.ArticleSearchRequest
import com.belvarex.crm.article.model.ArticleSearchResult
import com.belvarex.crm.common.api.ICRMApiClient

import io.reactivex.Observable

class GetArticlesUseCase(private val crmApiClient: ICRMApiClient) {

    fun articles(query: String, currentPage: Int, hits: Int, analyticsTags: List<String>): Observable<ArticleSearchResult> {
        return crmApiClient.getSearchArticles(getArticlesQueryParams(query, currentPage, hits, analyticsTags))
    }

    /**
     * Generates Query Parameters to be used to fetch articles
     */
    private fun getArticlesQueryParams(query: String, currentPage: Int, hits: Int, analyticsTags: List<String>): ArticleSearchRequest {
        // Tags are sent as one comma-separated string, so ["help","faq"] becomes "help,faq".
        val queryTags = analyticsTags.joinToString(",")
        // The audience is fixed to AUTHENTICATED, and no caller can choose another.
        return ArticleSearchRequest(page = currentPage, hitsPerPage = hits, query = query, audience = ArticleAudience.AUTHENTICATED,
                analyticsTags = queryTags)
    }
}
