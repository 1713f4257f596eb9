/*
 * Holds the state of a group search: one page of groups, paging info, the query and membership
 * status for each group.
 */
package com.belvarex.community.connect.search.model

import com.belvarex.community.groups.ui.model.GroupUiModel

data class GroupsSearchUiModel(
    val groups: List<GroupUiModel>?,
    val hasMore: Boolean = false,
    val query: String? = null,
    val page: Int = 0,
    val groupMembership: Map<String, GroupUiModel.GroupJoinedStatus> = mapOf(),
    val notifyFirstGroupJoined: Boolean = false
)
