/*
 * Combines member, tag and group searches into one result for the connect search screen, sending
 * member and tag searches to the repository and group searches to the groups search use case. The
 * paging entry points default to the first page, 0.
 */
package com.belvarex.community.connect.search.domain

import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.connect.search.model.Search
import com.belvarex.community.connect.search.model.SearchResult
import com.belvarex.community.connect.tag.model.TagListResponse
import com.belvarex.community.groups.browsegroups.common.domain.model.GroupsResultWithMembership
import com.belvarex.community.groups.search.domain.GroupsSearchUseCase
import com.belvarex.foundation.auth.isEnabled

class SearchUseCase(
    private val repository: SearchRepository,
    private val groupsSearchUseCase: GroupsSearchUseCase
) {

    /**
     * The searches run one after another in this coroutine, not in parallel, and members are
     * always searched. For example, membersOnly false with the group feature off yields members
     * and tags with a null groupSearch.
     */
    suspend fun searchConnect(query: String?, membersOnly: Boolean): SearchResult {
        val connectMembers = searchMembers(query = query)
        val connectTags = if (membersOnly) null else searchTags(query = query)
        val connectGroups = if (membersOnly || !CommunityFeature.CONNECT_GROUP_SEARCH.isEnabled()) {
            null
        } else {
            searchGroups(query = query)
        }
        return SearchResult(
            memberSearch = connectMembers,
            hashtagSearch = connectTags,
            groupSearch = connectGroups
        )
    }

    suspend fun searchMembers(query: String?, page: Int = 0): Search {
        return repository.searchConnectMembers(query, page)
    }

    suspend fun searchTags(query: String?, page: Int = 0): Search {
        return repository.searchConnectTags(query, page)
    }

    suspend fun loadTopHashtags(): TagListResponse {
        return repository.loadTopHashtags()
    }

    suspend fun searchGroups(query: String?, page: Int = 0): GroupsResultWithMembership {
        // Query and page are passed through, and the middle argument is always null here.
        return groupsSearchUseCase.searchGroupWithMembership(query, null, page)
    }
}
