package com.belvarex.community.common.streams.di

import com.belvarex.community.common.streams.domain.LoadFeedUseCase
import com.belvarex.community.connect.post.network.PostService
import dagger.Module
import dagger.Provides

/**
 * Nothing here is scoped. Every injection builds a fresh LoadFeedUseCase and factory around the
 * given PostService.
 */
@Module
class LoadFeedModule {

    @Provides
    fun provideLoadFeedUseCase(postClient: PostService): LoadFeedUseCase {
        return LoadFeedUseCase(postClient)
    }

    @Provides
    fun provideLoadFeedViewModelFactory(
        useCase: LoadFeedUseCase
    ): LoadFeedViewModelFactory {
        return LoadFeedViewModelFactory(useCase)
    }
}
