/*
 * Declares the accessors a dependency graph must provide so group feed code can obtain each user,
 * group, post, poll, reply, pinning and scheduled-post use case.
 */
package com.belvarex.community.feed.group.di

import com.belvarex.community.feed.group.domain.GroupFeedUseCase
import com.belvarex.community.feed.group.domain.GroupUseCase
import com.belvarex.community.feed.group.domain.PinPostUseCase
import com.belvarex.community.feed.group.domain.UserUseCase
import com.belvarex.community.feed.group.scheduledposts.domain.ScheduledPostsUseCase
import com.belvarex.community.post.domain.EditPostUseCase
import com.belvarex.community.post.domain.InLineReplyUseCase
import com.belvarex.community.post.domain.PollVoteUseCase
import com.belvarex.community.post.domain.PostActionsUseCase
import com.belvarex.community.post.domain.PostOptionsUseCase
import com.belvarex.community.post.domain.SavePostUseCase

/**
 * Each method only returns an instance; whether the same object or a new one comes back per call
 * depends on the implementing graph.
 */
interface GroupFeedComponent {
    fun userUseCase(): UserUseCase
    fun groupUseCase(): GroupUseCase
    fun inLineReplyUseCase(): InLineReplyUseCase
    fun pollVoteUseCase(): PollVoteUseCase
    fun postActionsUseCase(): PostActionsUseCase
    fun savePostUseCase(): SavePostUseCase
    fun postOptionsUseCase(): PostOptionsUseCase
    fun editPostUseCase(): EditPostUseCase
    fun groupFeedUseCase(): GroupFeedUseCase
    fun pinPostUseCase(): PinPostUseCase
    fun scheduledPostsUseCase(): ScheduledPostsUseCase
}
