/*
 * Turns paging metadata from the previous response into a cursor for the next join-request fetch.
 * Approve and reject calls are forwarded to the repository unchanged.
 */
package com.belvarex.community.groups.requests.domain

import com.belvarex.community.groups.common.model.GroupMeta
import com.belvarex.community.groups.common.model.GroupsJoinRequestsResponse

import io.reactivex.Completable
import io.reactivex.Single

class JoinRequestsUseCase(
    private val repository: JoinRequestsRepository
) {
    fun loadJoinRequests(groupId: String, meta: GroupMeta?): Single<GroupsJoinRequestsResponse> {
        // sinceId is used only when meta reports more pages and sinceId is set; otherwise the
        // cursor is 0. For example, null meta gives 0, and hasMore true with sinceId 40 gives 40.
        val cursor = if (meta?.hasMore == true) meta.sinceId ?: 0 else 0
        return repository.getGroupJoinRequests(groupId, cursor)
    }

    fun approveJoinRequest(
        groupId: String,
        userId: String
    ): Completable {
        return repository.approveJoinRequest(groupId, userId)
    }

    fun rejectJoinRequest(
        groupId: String,
        userId: String
    ): Completable {
        return repository.rejectJoinRequest(groupId, userId)
    }
}
