/*
 * Declares seven post use cases as read-only properties that an implementing class must supply, so
 * one object can hand all of them to a caller.
 */
package com.belvarex.community.feed.singlepost.di

import com.belvarex.community.post.domain.EditPostUseCase
import com.belvarex.community.post.domain.InLineReplyUseCase
import com.belvarex.community.post.domain.PollVoteUseCase
import com.belvarex.community.post.domain.PostActionsUseCase
import com.belvarex.community.post.domain.PostOptionsUseCase
import com.belvarex.community.post.domain.PostUseCase
import com.belvarex.community.post.domain.SavePostUseCase

/**
 * Every member is a val without a body, so an implementation only has to provide getters.
 */
interface SinglePostComponent {
    val savePostUseCase: SavePostUseCase
    val postActionsUseCase: PostActionsUseCase
    val inLineReplyUseCase: InLineReplyUseCase
    val pollVoteUseCase: PollVoteUseCase
    val editPostUseCase: EditPostUseCase
    val postUseCase: PostUseCase
    val postOptionsUseCase: PostOptionsUseCase
}
