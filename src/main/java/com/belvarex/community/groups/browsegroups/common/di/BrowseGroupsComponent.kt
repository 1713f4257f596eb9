/*
 * Exposes the category-search and joined-groups use cases as read-only properties for code that
 * depends on this interface.
 */
package com.belvarex.community.groups.browsegroups.common.di

import com.belvarex.community.groups.browsegroups.common.domain.GetGroupsByCategoryUseCase
import com.belvarex.community.groups.browsegroups.common.domain.GetUserGroupsUseCase

interface BrowseGroupsComponent {
    val groupsByCategoryUseCase: GetGroupsByCategoryUseCase
    val userGroupsUseCase: GetUserGroupsUseCase
}
