/*
 * Sits between the view-model factories and the repository: search, following and adding pass
 * straight through, while staging also chains a profile fetch.
 */
package com.belvarex.community.groups.addmembers.common.domain

import com.belvarex.community.connect.profile.network.ProfileClient
import com.belvarex.community.groups.common.model.AddMembersResponse
import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.community.groups.common.model.GroupsMemberSearchResult
import com.belvarex.community.user.model.CommunityUser

import io.reactivex.Single

class AddMembersUseCase(
        private val addMembersRepository: AddMembersRepository,
        private val profileClient: ProfileClient) {

    fun membersSearch(groupUuid: String, query: String?, pageNumber: Int): Single<GroupsMemberSearchResult> =
            addMembersRepository.searchNonMembers(groupUuid, query, pageNumber)

    fun getFollowing(groupUuid: String, sinceId: String?): Single<List<GroupUser>> =
            addMembersRepository.getFollowing(groupUuid, sinceId)

    /**
     * Staging must complete before the profile is fetched; if the stage call errors, getUser is
     * never subscribed and the Single fails with that error, so callers get the profile only after
     * staging succeeds.
     */
    fun stageMember(groupUuid: String, userId: String): Single<CommunityUser> =
            addMembersRepository.stageMember(groupUuid, userId)
            .andThen(profileClient.getUser(userId))

    fun addMembers(groupUuid: String, userIds: List<String>?): Single<AddMembersResponse> =
            addMembersRepository.addMembers(groupUuid, userIds)
}
