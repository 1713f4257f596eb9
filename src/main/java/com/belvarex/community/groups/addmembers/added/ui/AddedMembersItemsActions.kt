package com.belvarex.community.groups.addmembers.added.ui

import com.belvarex.community.groups.common.model.GroupUser

/**
 * Defines actions for the items in recycler view
 */
interface AddedMembersItemsActions {
    /**
     * Called with the tapped member; the activity removes that member from the list.
     */
    fun addedMembersItemClick(item: GroupUser)
}
