/*
 * Wraps two remote services so the connect search screens can query hosted search indexes for
 * members and tags and fetch popular tags, with each call forwarded unchanged to its service.
 */
package com.belvarex.community.connect.search.domain

import com.belvarex.community.connect.search.model.Search
import com.belvarex.community.connect.search.network.SearchService
import com.belvarex.community.connect.tag.model.TagListResponse
import com.belvarex.community.connect.tag.network.TagService
import com.belvarex.foundation.model.search.CmxConfig

class SearchRepository(
    private val searchService: SearchService,
    private val tagService: TagService
) {

    /**
     * Built once per repository instance and sent with every index search, so all queries from
     * here carry the same analytics tag.
     */
    private val analyticsTag = "M,${CmxConfig.OTHER.analyticsTag}"

    suspend fun searchConnectMembers(query: String?, page: Int): Search {
        return searchService.getAlgoliaSearchResults(
            cmxIndex = "CONNECT-USERS",
            query = query,
            attributes = "name,username,uuid,avatar_url,groups,adminOf,region,taggings_count",
            page = page,
            analyticsTag = analyticsTag
        )
    }

    suspend fun searchConnectTags(query: String?, page: Int): Search {
        // Differs from the member search only in the index name; the attribute list, page and
        // analytics tag are passed the same way.
        return searchService.getAlgoliaSearchResults(
            cmxIndex = "CONNECT-TAGS",
            query = query,
            attributes = "name,username,uuid,avatar_url,groups,adminOf,region,taggings_count",
            page = page,
            analyticsTag = analyticsTag
        )
    }

    suspend fun loadTopHashtags(): TagListResponse {
        return tagService.popularTags()
    }
}
