/*
 * Wraps the group and group-search network services as reactive calls: a following list, staging
 * one member, adding a batch, and searching for users not yet in the group, where a missing page
 * number is sent as 0.
 */
package com.belvarex.community.groups.addmembers.common.domain

import com.belvarex.community.groups.common.model.AddMembersRequest
import com.belvarex.community.groups.common.model.AddMembersResponse
import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.community.groups.common.model.GroupsMemberSearchResult
import com.belvarex.community.groups.common.network.GroupsSearchService
import com.belvarex.community.groups.common.network.GroupsService

import io.reactivex.Completable
import io.reactivex.Single

class AddMembersRepository(private val groupsService: GroupsService, private val groupsSearchService: GroupsSearchService) {
    /**
     * Maps the response down to its users list, and an error from the service passes through the
     * Single unchanged.
     */
    fun getFollowing(groupId: String, sinceId: String?): Single<List<GroupUser>> = groupsService.getFollowing(groupId, sinceId).map { it.users }

    fun stageMember(groupId: String, userId: String): Completable = groupsService.stageMember(groupId, userId)

    /**
     * The id list goes into the request exactly as given, including null.
     */
    fun addMembers(groupId: String, userIds: List<String>?): Single<AddMembersResponse> =  groupsService.addMembers(groupId, AddMembersRequest(userIds))

    // Filter excludes users already in the group and celebrity or managed accounts
    fun searchNonMembers(groupId: String, query: String?, page: Int?): Single<GroupsMemberSearchResult> =
            groupsSearchService.searchNonGroupMembers(query, page ?: 0, "groups:-$groupId,is_celebrity_or_managed:false")
}
