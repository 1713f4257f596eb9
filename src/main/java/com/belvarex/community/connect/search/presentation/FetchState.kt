/*
 * Wraps each kind of loaded search payload in its own data class: the initial combined result, top
 * hashtags, and the tag, member and group searches.
 */
package com.belvarex.community.connect.search.presentation

import com.belvarex.community.connect.search.model.Search
import com.belvarex.community.connect.search.model.SearchResult
import com.belvarex.community.connect.tag.model.Tag
import com.belvarex.community.groups.browsegroups.common.domain.model.GroupsResultWithMembership

sealed class FetchState {
    /**
     * The initial load holds a SearchResult, not the Search type used by the paged tag and member
     * results.
     */
    data class InitialSearchLoaded(val searchResults: SearchResult)
    data class TopHashtagsLoaded(val topHashtags: List<Tag>)
    data class TagsSearchLoaded(val tagsSearch: Search)
    data class MembersSearchLoaded(val membersSearch: Search)
    /**
     * The group payload uses a separate type that pairs the groups with membership data.
     */
    data class GroupsSearchLoaded(val groupsSearch: GroupsResultWithMembership)
}
