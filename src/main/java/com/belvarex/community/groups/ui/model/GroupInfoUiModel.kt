/*
 * Holds a group detail screen's data: the group, raw admin and member GroupUser lists exposed as
 * CommunityUser lists, and paging and join flags. Both update methods return copies, so the
 * derived lists are rebuilt.
 */
package com.belvarex.community.groups.ui.model

import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.community.groups.common.model.toConnectUser
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.user.model.CommunityUser

data class GroupInfoUiModel(
    val group: Group? = null,
    private val _admins: List<GroupUser> = listOf(),
    private val _members: List<GroupUser> = listOf(),
    val shouldLoadMoreMembers: Boolean = true,
    val lastMemberId: String? = null,
    val isJoined: Boolean = false,
    val leaveGroupScreen: Boolean = false
) {
    /**
     * A null group or a null count gives "0".
     */
    val memberCount = (group?.memberCount ?: 0).toString()
    val admins: List<CommunityUser> = _admins.map {
        it.toConnectUser()
    }
    val members: List<CommunityUser> = _members.map {
        it.toConnectUser()
    }
    /**
     * Admins come first, then members.
     */
    val allMembers = (admins + members)

    /**
     * Replaces every entry whose uuid matches in both lists and keeps positions; an unknown uuid
     * leaves the lists unchanged.
     */
    fun updateRelationship(user: GroupUser): GroupInfoUiModel {
        val admins = _admins.map {
            if (it.uuid == user.uuid) {
                user
            } else {
                it
            }
        }
        val members = _members.map {
            if (it.uuid == user.uuid) {
                user
            } else {
                it
            }
        }
        return copy(_admins = admins, _members = members)
    }

    /**
     * Appends each user to admins or members by isAdmin, after the existing entries.
     */
    fun addGroupUsers(users: List<GroupUser>): GroupInfoUiModel {
        val admins = _admins + users.filter { it.isAdmin }
        val members = _members + users.filter { !it.isAdmin }
        return copy(_admins = admins, _members = members)
    }
}
