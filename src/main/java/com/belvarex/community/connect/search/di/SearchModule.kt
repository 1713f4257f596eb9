/*
 * Builds the search layer: a repository over the search and tag services, then a use case that
 * pairs that repository with group search.
 */
package com.belvarex.community.connect.search.di

import com.belvarex.community.connect.search.domain.SearchRepository
import com.belvarex.community.connect.search.domain.SearchUseCase
import com.belvarex.community.connect.search.network.SearchService
import com.belvarex.community.connect.tag.network.TagService
import com.belvarex.community.groups.common.network.GroupsSearchServiceV2
import com.belvarex.community.groups.search.domain.GroupsSearchUseCase

class SearchModule {


    fun provideSearchRepository(searchService: SearchService, tagService: TagService, groupsSearchService: GroupsSearchServiceV2) =
        SearchRepository(searchService, tagService)

    /**
     * The use case takes the repository made by provideSearchRepository plus a separate group
     * search use case, so both must exist before it is built.
     */
    fun provideSearchUseCase(
        repository: SearchRepository,
        groupSearchUseCase: GroupsSearchUseCase
    ) =
        SearchUseCase(repository, groupSearchUseCase)
}
