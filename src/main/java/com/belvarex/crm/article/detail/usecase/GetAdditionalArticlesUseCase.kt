/*
 * Builds a search for up to three articles with the authenticated audience, filtered by the given
 * tags and leaving out the current article, then hands it to the API client and returns the
 * client's Observable unchanged.
 */
package com.belvarex.crm.article.detail.usecase

import com.belvarex.crm.article.model.ArticleAudience
import com.belvarex.crm.article.model.ArticleSearchRequest
import com.belvarex.crm.article.model.ArticleSearchResult
import com.belvarex.crm.common.api.ICRMApiClient
import io.reactivex.Observable

class GetAdditionalArticlesUseCase(private val crmApiClient: ICRMApiClient) {

  fun searchArticles(tags: List<String>, articleId: String): Observable<ArticleSearchResult> {
    return crmApiClient.getSearchArticles(getArticlesQueryParams(tags, articleId))
  }

  private fun getArticlesQueryParams(tags: List<String>, articleId: String): ArticleSearchRequest {
    // Tags become a comma list in parentheses, e.g. ["a","b"] gives "(a,b)" and an empty list
    // gives "()".
    val query = "(" + tags.joinToString(",") + ")"
    return ArticleSearchRequest(0, 3, "", articleId, audience = ArticleAudience.AUTHENTICATED,
        tagFilters = query)
  }
}
