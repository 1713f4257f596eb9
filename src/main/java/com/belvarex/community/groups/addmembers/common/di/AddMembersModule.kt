/*
 * Builds the add-members object graph by hand: the repository wraps the two group services, the
 * use case combines that repository with the profile client, and both view-model factories are
 * built from a use case. Each method returns a new instance, so whether the factories share one
 * use case depends on what the caller passes in.
 */
package com.belvarex.community.groups.addmembers.common.di

import com.belvarex.community.connect.profile.network.ProfileClient
import com.belvarex.community.groups.addmembers.add.di.AddMembersViewModelFactory
import com.belvarex.community.groups.addmembers.common.domain.AddMembersRepository
import com.belvarex.community.groups.addmembers.common.domain.AddMembersUseCase
import com.belvarex.community.groups.addmembers.search.di.AddMembersSearchViewModelFactory
import com.belvarex.community.groups.common.network.GroupsSearchService
import com.belvarex.community.groups.common.network.GroupsService

class AddMembersModule {
    fun provideAddMembersRepository(
        groupsService: GroupsService,
        groupsSearchService: GroupsSearchService
    ): AddMembersRepository {
        return AddMembersRepository(groupsService, groupsSearchService)
    }

    fun provideAddMembersUseCase(
        addMembersRepository: AddMembersRepository,
        profileClient: ProfileClient
    ): AddMembersUseCase {
        return AddMembersUseCase(addMembersRepository, profileClient)
    }

    /**
     * Both factories take the same use case type, so the search and add screens run on the same
     * domain calls.
     */
    fun provideAddMembersSearchViewModelFactory(
        useCase: AddMembersUseCase
    ): AddMembersSearchViewModelFactory {
        return AddMembersSearchViewModelFactory(useCase)
    }

    fun provideAddMembersViewModelFactory(
        useCase: AddMembersUseCase
    ): AddMembersViewModelFactory {
        return AddMembersViewModelFactory(useCase)
    }
}
