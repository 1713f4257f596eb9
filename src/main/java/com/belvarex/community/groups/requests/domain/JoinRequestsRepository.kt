/*
 * Passes join-request reads and the approve and reject calls straight to the groups service, with
 * no caching or mapping. The Rx types are returned unchanged, so threading and subscription are
 * left to the caller.
 */
package com.belvarex.community.groups.requests.domain

import com.belvarex.community.groups.common.model.GroupsJoinRequestsResponse
import com.belvarex.community.groups.common.network.GroupsService

import io.reactivex.Completable
import io.reactivex.Single

class JoinRequestsRepository(
    private val groupsService: GroupsService
) {

    /**
     * page is forwarded exactly as given, including null.
     */
    fun getGroupJoinRequests(
        groupId: String,
        page: Int?
    ): Single<GroupsJoinRequestsResponse> {
        return groupsService.getGroupJoinRequests(groupId, page)
    }

    fun approveJoinRequest(groupId: String, userId: String): Completable {
        return groupsService.approveJoinRequest(groupId, userId)
    }

    fun rejectJoinRequest(groupId: String, userId: String): Completable {
        return groupsService.rejectJoinRequest(groupId, userId)
    }
}
