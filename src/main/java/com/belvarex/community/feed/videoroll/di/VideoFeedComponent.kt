/*
 * Dagger subcomponent that installs VideoFeedModule and exposes the feed, option, action, edit and
 * save use cases as provision properties. Dagger generates the implementation. Every exposed type
 * must be bindable from VideoFeedModule or the parent graph.
 */
package com.belvarex.community.feed.videoroll.di

import com.belvarex.community.feed.videoroll.domain.VideoFeedUseCase
import com.belvarex.community.post.domain.EditPostUseCase
import com.belvarex.community.post.domain.PostActionsUseCase
import com.belvarex.community.post.domain.PostOptionsUseCase
import com.belvarex.community.post.domain.SavePostUseCase
import dagger.Subcomponent

@Subcomponent(modules = [VideoFeedModule::class])
interface VideoFeedComponent {
    val videoFeedUseCase: VideoFeedUseCase
    val postOptionsUseCase: PostOptionsUseCase
    val postActionsUseCase: PostActionsUseCase
    val editPostUseCase: EditPostUseCase
    val savePostUseCase: SavePostUseCase
}
