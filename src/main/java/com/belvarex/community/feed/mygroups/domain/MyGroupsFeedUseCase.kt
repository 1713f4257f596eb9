/*
 * Adapts the shared feed use case to the MY_GROUPS feed. Loading asks the repository for that feed
 * type. The posts flow picks that feed's entry out of the repository's feed map. Every
 * collaborator is handed straight to the FeedUseCase superclass, and this class adds no state of
 * its own.
 */
package com.belvarex.community.feed.mygroups.domain

import com.belvarex.community.feed.data.FeedRepository
import com.belvarex.community.feed.data.FeedType
import com.belvarex.community.feed.data.FeedUseCase
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.domain.EditPostUseCase
import com.belvarex.community.post.domain.FollowUserUseCase
import com.belvarex.community.post.domain.InLineReplyUseCase
import com.belvarex.community.post.domain.PollVoteUseCase
import com.belvarex.community.post.domain.PostActionsUseCase
import com.belvarex.community.post.domain.PostOptionsUseCase
import com.belvarex.community.post.domain.SavePostUseCase
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MyGroupsFeedUseCase(
    feedRepository: FeedRepository,
    postOptionsUseCase: PostOptionsUseCase,
    postActionsUseCase: PostActionsUseCase,
    inLineReplyUseCase: InLineReplyUseCase,
    editPostUseCase: EditPostUseCase,
    followUserUseCase: FollowUserUseCase,
    pollVoteUseCase: PollVoteUseCase,
    savePostUseCase: SavePostUseCase
) : FeedUseCase(
        feedRepository,
        postOptionsUseCase,
        postActionsUseCase,
        inLineReplyUseCase,
        editPostUseCase,
        followUserUseCase,
        pollVoteUseCase,
        savePostUseCase
    ) {

    /**
     * Paging arguments are forwarded unchanged, so null values reach the repository as null rather
     * than being replaced here.
     */
    override suspend fun loadPosts(sinceId: String?, isp: Int?, ip: Int?, count: Int?) =
        feedRepository.loadPosts(FeedType.MY_GROUPS, sinceId, isp, ip, count)

    /**
     * Re-maps on every emission of feeds: null while the map has no MY_GROUPS entry, otherwise
     * that feed's posts as an ImmutableList.
     */
    override val posts: Flow<ImmutableList<Post>?> =
        feedRepository.feeds.map { it[FeedType.MY_GROUPS]?.toImmutableList() }
}
