/*
 * Forwards a content search to the search service unchanged, only reordering the arguments so the
 * screen name is passed last.
 */
package com.belvarex.space.contenthub.search.domain

import com.belvarex.space.contenthub.search.model.ContentHubSearchResponse
import com.belvarex.space.contenthub.search.network.ContentHubSearchService

class ContentHubSearchUseCase(private val searchService: ContentHubSearchService) {

    suspend fun searchContent(query: String?, screenName: String, page: Int, requestId: String?): ContentHubSearchResponse {
        return searchService.getContent(query, page, requestId, screenName)
    }
}
