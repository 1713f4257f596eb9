package com.belvarex.community.groups.groupinfo.memberlist.ui

import com.belvarex.community.groups.common.model.GroupUser

/**
 * Hears a tap on a member of the list.
 */
interface MemberListCallback {
    fun onMemberClicked(groupUser: GroupUser)
}
