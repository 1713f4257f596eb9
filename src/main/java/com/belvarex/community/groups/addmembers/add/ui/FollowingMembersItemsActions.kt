package com.belvarex.community.groups.addmembers.add.ui

import com.belvarex.community.groups.common.model.GroupUser

/**
 * Defines actions for the items in the list of following members
 */
interface FollowingMembersItemsActions {
    /**
     * Called with the clicked row's item; the adapter marks the click handled.
     */
    fun followingMembersItemClick(item: GroupUser)
}
