/*
 * Abstract module whose companion-object provider lets Dagger build VideoPostRepository around
 * VideoPostService without creating a module instance. The provider is unscoped, so each injection
 * gets a new repository.
 */
package com.belvarex.community.feed.videoroll.di

import com.belvarex.community.feed.videoroll.domain.VideoPostRepository
import com.belvarex.community.feed.videoroll.network.VideoPostService
import dagger.Module
import dagger.Provides

@Module
abstract class VideoFeedModule {
    @Module
    companion object {
        @Provides
        fun provideVideoPostRepository(videoPostService: VideoPostService): VideoPostRepository {
            return VideoPostRepository(videoPostService)
        }
    }
}
