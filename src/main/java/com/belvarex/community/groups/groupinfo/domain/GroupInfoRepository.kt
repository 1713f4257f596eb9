/*
 * Forwards each group operation to GroupsService by group UUID and returns its RxJava types
 * unchanged, except joinGroup, which is a suspend call.
 */
package com.belvarex.community.groups.groupinfo.domain

import com.belvarex.community.groups.common.model.SingleGroupResponse
import com.belvarex.community.groups.common.network.GroupsService
import com.belvarex.community.post.data.model.Group
import io.reactivex.Completable
import io.reactivex.Single

class GroupInfoRepository(private val groupsService: GroupsService) {

    fun getGroupByUuid(groupUuid : String) : Single<SingleGroupResponse> = groupsService.getGroup(groupUuid)

    fun updateGroupByUuid(groupUuid : String, groupInfo: EditGroupInfoRequest) : Single<Group> = groupsService.updateGroup(groupUuid, groupInfo)

    /**
     * Any result of the service call is dropped, and failures reach the suspending caller as
     * thrown exceptions.
     */
    suspend fun joinGroup(groupUuid: String) {
        groupsService.joinGroup(groupUuid)
    }

    fun leaveGroup(groupUuid: String): Completable = groupsService.leaveGroup(groupUuid)

    fun withdrawJoinGroup(groupUuid : String): Completable = groupsService.withdrawJoinGroup(groupUuid)
}
