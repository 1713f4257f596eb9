/*
 * Dagger module that builds FollowingFollowersViewModelFactory from the FollowingFollowersUseCase
 * supplied by the graph.
 */
package com.belvarex.community.common.globalprofile.followers.di

import com.belvarex.community.common.globalprofile.followers.presentation.FollowingFollowersUseCase
import dagger.Module
import dagger.Provides

/**
 * Module for [FollowingFollowersViewModelFactory] dependency.
 */
@Module
abstract class FollowingFollowersModule {
    @Module
    companion object {
        /**
         *@return FollowingFollowersViewModelFactory.
         */
        @JvmStatic
        @Provides
        fun provideFollowingFollowersViewModelFactory(useCase: FollowingFollowersUseCase) =
            FollowingFollowersViewModelFactory(useCase)
    }
}
