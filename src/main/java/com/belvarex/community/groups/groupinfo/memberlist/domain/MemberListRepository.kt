/*
 * Wraps the two network services behind group member lookups. getAllMembers pages through
 * GroupsService by the last user's UUID, getMembers pages through GroupsSearchService by page
 * number, and getAdmins returns the group's admins.
 */
package com.belvarex.community.groups.groupinfo.memberlist.domain

import com.belvarex.community.groups.common.model.GroupMembersResponse
import com.belvarex.community.groups.common.network.GroupsSearchService
import com.belvarex.community.groups.common.network.GroupsService

class MemberListRepository(
    private val groupsService: GroupsService,
    private val groupsSearchService: GroupsSearchService
) {
    suspend fun getAllMembers(groupUuid: String, lastUserUuid: String?): GroupMembersResponse {
        return groupsService.getMembers(
            groupUuid = groupUuid,
            userId = lastUserUuid ?: ""
        )
    }

    /**
     * The facet filter names the group twice: once negated under adminOf and once under groups.
     */
    fun getMembers(groupUuid: String, page: Int) = groupsSearchService.getMembers(
        facetFilters = "adminOf:-$groupUuid,groups:$groupUuid",
        page = page
    )

    fun getAdmins(groupUuid: String) = groupsService.getAdmins(groupId = groupUuid)
}
