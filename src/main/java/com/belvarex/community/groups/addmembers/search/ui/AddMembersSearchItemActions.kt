/*
 * Callback that the search adapter calls with the GroupUser of a tapped row.
 */
package com.belvarex.community.groups.addmembers.search.ui

import com.belvarex.community.groups.common.model.GroupUser

internal interface AddMembersSearchItemActions {

    fun addMembersSearchItemClick(member: GroupUser)

}
