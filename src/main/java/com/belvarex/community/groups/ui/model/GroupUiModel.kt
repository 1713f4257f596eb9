/*
 * Defines how one group appears in a list, keeping the source Group.
 */
package com.belvarex.community.groups.ui.model

import com.belvarex.community.post.data.model.Group

data class GroupUiModel(
    val groupId: String = "",
    val title: String = "",
    val description: String = "",
    val joinedStatus: GroupJoinedStatus = GroupJoinedStatus.NOT_JOINED,
    val isLocked: Boolean = false,
    val group: Group? = null
) {
    /**
     * JOINING and JOIN_ERROR cover an in-progress and a failed join.
     */
    enum class GroupJoinedStatus {
        NOT_JOINED,
        JOINING,
        JOINED,
        JOIN_ERROR
    }
}
