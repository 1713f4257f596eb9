/*
 * Wraps the groups network services behind suspend calls for paged user groups, two search
 * variants and joining. Each call forwards its arguments unchanged and returns the service result,
 * with no catching.
 */
package com.belvarex.community.groups.common.domain

import com.belvarex.community.groups.common.model.GroupResponse
import com.belvarex.community.groups.common.model.GroupsSearch
import com.belvarex.community.groups.common.network.GroupsSearchServiceV2
import com.belvarex.community.groups.common.network.GroupsService

class GroupsRepository(private val groupsService: GroupsService, private val groupsSearchServiceV2: GroupsSearchServiceV2) {

    suspend fun getUserGroups(pageNumber: Int?, pageSize: Int?): GroupResponse =
        groupsService.getUserGroups(pageNumber, pageSize)

    /**
     * Searches through GroupsSearchServiceV2. Page defaults to 0, and hitsPerPage and distinct
     * default to null and are passed by name.
     */
    suspend fun searchGroup(
        uuid: String,
        locale: String,
        query: String?,
        page: Int = 0,
        facetFilters: String?,
        hitsPerPage: Int? = null,
        distinct: Int? = null
    ): GroupsSearch {
        return groupsSearchServiceV2.searchGroups(
            uuid, locale, query, page, facetFilters, hitsPerPage = hitsPerPage, distinct = distinct
        )
    }

    /**
     * Takes the same arguments as searchGroup but sends them to GroupsService.searchGroups instead
     * of the V2 search service.
     */
    suspend fun getGroupsByCategory(
        uuid: String,
        locale: String,
        query: String?,
        page: Int = 0,
        facetFilters: String?,
        hitsPerPage: Int? = null,
        distinct: Int? = null
    ): GroupsSearch {
        return groupsService.searchGroups(
            uuid,
            locale,
            query,
            page,
            facetFilters,
            hitsPerPage = hitsPerPage,
            distinct = distinct
        )
    }

    /**
     * Accepts either a group UUID or an alias, such as the glp alias used by Glp1GroupUseCase.
     */
    suspend fun joinGroup(uuidOrAlias: String) = groupsService.joinGroup(uuidOrAlias)
}
