/*
 * Pairs a page of group search results with whether role-based gating applies.
 */
package com.belvarex.community.groups.browsegroups.common.domain.model

import com.belvarex.community.groups.common.model.GroupsSearch

data class GroupsResultWithMembership(
    val groupsSearch: GroupsSearch,
    val hasRoleRestriction: Boolean
)
