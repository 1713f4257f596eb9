/*
 * Pairs a single group response with a flag telling whether role restrictions apply.
 */
package com.belvarex.community.groups.browsegroups.common.domain.model

import com.belvarex.community.groups.common.model.GroupResponse

data class UserGroupResponseWithRestrictions(
    val groupsResponse: GroupResponse,
    val hasRoleRestriction: Boolean
)
