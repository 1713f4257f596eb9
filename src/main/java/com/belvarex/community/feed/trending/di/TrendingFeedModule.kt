/*
 * Dagger module whose companion provider builds Glp1GroupUseCase from a groups repository and a
 * user preferences manager, both resolved from the graph.
 */
package com.belvarex.community.feed.trending.di

import com.belvarex.community.groups.common.domain.Glp1GroupUseCase
import com.belvarex.community.groups.common.domain.GroupsRepository
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import dagger.Module
import dagger.Provides

@Module
abstract class TrendingFeedModule {
    companion object {
        @Provides
        @JvmStatic
        fun provideJoinGroupUseCase(
            groupsRepository: GroupsRepository,
            userPreferencesManager: UserPreferencesManager,

            ): Glp1GroupUseCase {
            // The provider has no scope annotation, so Dagger builds a new instance on each
            // request.
            return Glp1GroupUseCase(groupsRepository, userPreferencesManager)
        }
    }

}
