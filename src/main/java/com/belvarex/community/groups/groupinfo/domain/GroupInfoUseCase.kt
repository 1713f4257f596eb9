/*
 * Group info operations built on GroupInfoRepository. A null group UUID never reaches the
 * repository: the Rx methods return an error stream with NullGroupUuidException, and joinGroup
 * throws it. Joining also asks GroupsEntryUseCase whether this is the first group joined.
 */
package com.belvarex.community.groups.groupinfo.domain

import com.belvarex.community.groups.entry.domain.GroupsEntryUseCase
import com.belvarex.community.post.data.model.Group
import io.reactivex.Completable
import io.reactivex.Single

class GroupInfoUseCase(
    private val repository: GroupInfoRepository,
    private val groupsEntryUseCase: GroupsEntryUseCase
) {

    fun getGroupInfo(groupUuid: String?) : Single<Group> =
        groupUuid?.let { uuid ->
            repository.getGroupByUuid(uuid).map { it.group }
        } ?: Single.error(NullGroupUuidException)

    fun updateGroupInfo(groupUuid: String, groupInfo: EditGroupInfoRequest) : Single<Group> =
         repository.updateGroupByUuid(groupUuid, groupInfo)

    suspend fun joinGroup(groupUuid: String?): GroupJoinedResponse =
        groupUuid?.let {
            repository.joinGroup(it)
            // Elvis binds tighter than &&, so this is true only when results is non-null, holds
            // exactly one group, and no first-join display is recorded. Null results give false.
            val firstJoinedGroup = groupsEntryUseCase.getGroups(0, 2).results?.let { groups -> groups.size == 1 }
                ?: false && !groupsEntryUseCase.hasShownFirstGroupJoined()
            return GroupJoinedResponse(firstJoinedGroup)
        } ?: throw NullGroupUuidException

    /**
     * Records the first-join display, so later joins return false.
     */
    fun markFirstGroupJoinedDisplayed() {
        groupsEntryUseCase.updateFirstGroupJoined(true)
    }

    fun withdrawJoinRequest(groupUuid: String?): Completable =
        groupUuid?.let { repository.withdrawJoinGroup(it) }
            ?: Completable.error(NullGroupUuidException)

    fun leaveGroup(groupUuid: String?): Completable =
        groupUuid?.let {  repository.leaveGroup(it) }
            ?: Completable.error(NullGroupUuidException)
}
