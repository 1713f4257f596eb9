/*
 * Maps a Group to its list model, defaulting missing text to empty.
 */
package com.belvarex.community.groups.ui.model

import com.belvarex.community.post.data.model.Group

fun Group.toUiModel(hasRoleRestriction: Boolean): GroupUiModel {
    // Throws if the group has no uuid.
    val groupId = uuid!!
    val title = this.title ?: ""
    val description = this.description ?: ""
    val groupJoinedStatus = if (this.isGroupMember()) {
        GroupUiModel.GroupJoinedStatus.JOINED
    } else {
        GroupUiModel.GroupJoinedStatus.NOT_JOINED
    }
    // A null isPublic does not lock a non-member; only an explicit false does.
    val isLocked = (hasRoleRestriction && this.isWorkshop()) ||
        (!this.isGroupMember() && this.isPublic == false)
    return GroupUiModel(groupId, title, description, groupJoinedStatus, isLocked, this)
}
