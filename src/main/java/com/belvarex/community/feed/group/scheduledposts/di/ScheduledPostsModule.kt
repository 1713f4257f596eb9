/*
 * Builds the scheduled-posts use case from a supplied PostRepository.
 */
package com.belvarex.community.feed.group.scheduledposts.di

import com.belvarex.community.feed.group.scheduledposts.domain.ScheduledPostsUseCase
import com.belvarex.community.post.data.PostRepository

class ScheduledPostsModule {

    /**
     * Nothing is cached here, so each call returns a new use case instance.
     */
    fun provideScheduledPostsUseCase(repository: PostRepository): ScheduledPostsUseCase =
        ScheduledPostsUseCase(repository)
}
