/*
 * Supplies the groups entry use case by handing its three dependencies straight to the
 * constructor.
 */
package com.belvarex.community.groups.entry.di

import com.belvarex.community.groups.common.domain.GroupsRepository
import com.belvarex.community.groups.entry.domain.GroupsEntryUseCase
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager

class GroupsEntryModule {
    /**
     * Argument order must match the use case constructor: repository, preferences manager, then
     * user manager.
     */
    fun provideGroupsEntryUseCase(
        groupsRepository: GroupsRepository,
        userPreferencesManager: UserPreferencesManager,
        userManager: UserManager
    ) = GroupsEntryUseCase(
        groupsRepository,
        userPreferencesManager,
        userManager
    )
}
