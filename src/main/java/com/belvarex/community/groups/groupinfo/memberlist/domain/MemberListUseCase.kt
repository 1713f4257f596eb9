/*
 * Passes member and admin lookups through from MemberListRepository. getMembersList combines the
 * admin list and the first page of search members into one GroupsMemberList.
 */
package com.belvarex.community.groups.groupinfo.memberlist.domain

import com.belvarex.community.groups.common.model.GroupMembersResponse
import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.community.groups.common.model.GroupsMemberList
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class MemberListUseCase(
    private val repository: MemberListRepository
) {
    suspend fun getAllMembers(groupUuid: String, lastUserUuid: String?): GroupMembersResponse {
        return repository.getAllMembers(groupUuid, lastUserUuid)
    }
    fun getMembers(groupUuid: String, page: Int = 0) =
        repository.getMembers(groupUuid, page)
            .map { it.members }

    /**
     * zip emits only after both sources succeed. If either one fails, the resulting Single fails,
     * and no partial list is produced.
     */
    fun getMembersList(groupUuid: String): Single<GroupsMemberList> {
        return Single.zip(
            repository.getAdmins(groupUuid = groupUuid),
            getMembers(groupUuid = groupUuid),
            BiFunction<List<GroupUser>, List<GroupUser>, GroupsMemberList> { admins, members ->
                GroupsMemberList(admins = admins, members = members)
            }
        )
    }
}
