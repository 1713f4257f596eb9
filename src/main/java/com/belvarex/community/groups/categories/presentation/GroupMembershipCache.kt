package com.belvarex.community.groups.categories.presentation

import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.functional.updateOrPut

/**
 * This object is used to cache the updates to group membership.
 * The cached statuses are held in memory only and are used to update
 * the membership of groups that have already been fetched.
 */
object GroupMembershipCache {
    /**
     * Returns a snapshot copy, so callers can't mutate the cache and later updates don't change a
     * map already handed out.
     */
    val groupMembership: Map<GroupId, GroupUiModel.GroupJoinedStatus>
        get() = mutableGroupMembership.toMap()

    private val mutableGroupMembership = mutableMapOf<GroupId, GroupUiModel.GroupJoinedStatus>()

    /**
     * A later update for the same group overwrites the earlier status; entries are never removed
     * while the process lives.
     */
    fun updateGroupMembership(groupId: String, joinedStatus: GroupUiModel.GroupJoinedStatus) {
        mutableGroupMembership.updateOrPut(groupId) { joinedStatus }
    }
}
