/*
 * Builds the groups search use case from the repository, user manager and region provider. Each
 * call to provideGroupsSearchUseCase creates a new instance, and nothing here caches it.
 */
package com.belvarex.community.groups.search.di

import com.belvarex.community.groups.common.domain.GroupsRepository
import com.belvarex.community.groups.search.domain.GroupsSearchUseCase
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.networking.Region

class GroupsSearchModule {

    fun provideGroupsSearchUseCase(
            repository: GroupsRepository,
            userManager: UserManager,
            regionProvider: Region.Provider
    ): GroupsSearchUseCase =
            GroupsSearchUseCase(repository, userManager, regionProvider)

}
