/*
 * Exposes the hashtag feed loader together with the shared post-interaction use cases as one
 * dependency contract, so a hashtag feed screen can obtain everything it needs from a single
 * component.
 */
package com.belvarex.community.feed.hashtag.di

import com.belvarex.community.feed.hashtag.domain.HashTagFeedUseCase
import com.belvarex.community.post.domain.EditPostUseCase
import com.belvarex.community.post.domain.FollowUserUseCase
import com.belvarex.community.post.domain.InLineReplyUseCase
import com.belvarex.community.post.domain.PollVoteUseCase
import com.belvarex.community.post.domain.PostActionsUseCase
import com.belvarex.community.post.domain.PostOptionsUseCase
import com.belvarex.community.post.domain.SavePostUseCase

interface HashTagComponent {
    /**
     * Only this accessor is specific to hashtags; the others return use cases from the post domain
     * package.
     */
    fun feedUseCase(): HashTagFeedUseCase
    fun editPostUseCase(): EditPostUseCase
    fun postActionsUseCase(): PostActionsUseCase
    fun savePostUseCase(): SavePostUseCase
    fun postOptionsUseCase(): PostOptionsUseCase
    fun pollVoteUseCase(): PollVoteUseCase
    fun inLineReplyUseCase(): InLineReplyUseCase
    fun followUserUseCase(): FollowUserUseCase
}
