/*
 * Builds the join-requests chain in a fixed order. The repository wraps the groups service, the
 * use case wraps the repository, and the view model factory wraps the use case. Each provide call
 * creates a new instance.
 */
package com.belvarex.community.groups.requests.di

import com.belvarex.community.groups.common.network.GroupsService
import com.belvarex.community.groups.requests.domain.JoinRequestsRepository
import com.belvarex.community.groups.requests.domain.JoinRequestsUseCase

class JoinRequestsModule {

    fun provideJoinRequestsRepository(groupsService: GroupsService): JoinRequestsRepository {
        return JoinRequestsRepository(groupsService)
    }

    fun provideJoinRequestsUseCase(repository: JoinRequestsRepository): JoinRequestsUseCase {
        return JoinRequestsUseCase(repository)
    }

    fun provideJoinRequestsViewModelFactory(useCase: JoinRequestsUseCase): JoinRequestsViewModelFactory {
        return JoinRequestsViewModelFactory(useCase)
    }
}
