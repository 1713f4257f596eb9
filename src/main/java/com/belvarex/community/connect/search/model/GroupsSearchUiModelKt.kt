/*
 * Maps domain group search results to the UI model and applies stored membership status to the
 * groups before display.
 */
@file:JvmName("GroupsSearchUiModelKt")

package com.belvarex.community.connect.search.model

import com.belvarex.community.groups.browsegroups.common.domain.model.GroupsResultWithMembership
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.community.groups.ui.model.toUiModel

/**
 * Membership starts empty here, so groupsWithMembership returns the groups unchanged until
 * membership is filled in.
 */
fun GroupsResultWithMembership.toGroupsSearchUiModel(): GroupsSearchUiModel =
    GroupsSearchUiModel(
        groups = groupsSearch.groups?.map { it.toUiModel(hasRoleRestriction) },
        hasMore = groupsSearch.hasMore,
        query = groupsSearch.query,
        page = groupsSearch.page
    )

/**
 * A null receiver or null groups gives an empty set; duplicates by groupId keep the first, e.g.
 * [A, B, A] with {A: X} gives {A(X), B}.
 */
fun GroupsSearchUiModel?.groupsWithMembership(): Set<GroupUiModel> {
    return this?.groups?.map { group ->
        if (this.groupMembership.containsKey(group.groupId)) {
            group.copy(joinedStatus = this.groupMembership[group.groupId] ?: GroupUiModel.GroupJoinedStatus.JOINED)
        } else {
            group
        }
    }?.distinctBy { it.groupId }?.toSet() ?: setOf()
}
