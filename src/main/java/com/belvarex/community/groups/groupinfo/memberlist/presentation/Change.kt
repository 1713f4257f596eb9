/*
 * Results of the view model's member requests, each reduced to one state: the first list, another
 * page, an error for either load, or Loading.
 */
package com.belvarex.community.groups.groupinfo.memberlist.presentation

import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.community.groups.common.model.GroupsMemberList

sealed class Change {
    data class MoreMembersLoaded(val members: List<GroupUser>) : Change()
    data class InitialMemberListLoaded(val members: GroupsMemberList) : Change()
    data class InitialMemberListLoadingError(val throwable: Throwable) : Change()
    data class MembersLoadingMoreError(val throwable: Throwable) : Change()
    object Loading : Change()
}
