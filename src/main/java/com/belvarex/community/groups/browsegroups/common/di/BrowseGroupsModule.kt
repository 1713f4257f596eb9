/*
 * Builds the category-search use case from a groups repository and a user manager.
 */
package com.belvarex.community.groups.browsegroups.common.di

import com.belvarex.community.groups.browsegroups.common.domain.GetGroupsByCategoryUseCase
import com.belvarex.community.groups.common.domain.GroupsRepository
import com.belvarex.foundation.auth.user.UserManager

class BrowseGroupsModule {
    /**
     * Each call returns a new instance, and the return type is inferred as
     * GetGroupsByCategoryUseCase.
     */
    fun provideGetGroupsByCategoryUseCase(
            groupsRepository: GroupsRepository,
            userManager: UserManager
    ) =
            GetGroupsByCategoryUseCase(groupsRepository, userManager)
}
