/*
 * Adapts the shared feed use case to the trending feed by pinning every read and load to
 * FeedType.TRENDING. All eight constructor arguments pass unchanged to FeedUseCase. This class
 * overrides only posts and loadPosts.
 */
package com.belvarex.community.feed.trending.domain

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

class TrendingFeedUseCase(
    feedRepository: FeedRepository,
    postOptionsUseCase: PostOptionsUseCase,
    postActionsUseCase: PostActionsUseCase,
    inLineReplyUseCase: InLineReplyUseCase,
    editPostUseCase: EditPostUseCase,
    followUserUseCase: FollowUserUseCase,
    pollVoteUseCase: PollVoteUseCase,
    savePostUseCase : SavePostUseCase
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
    // Emits null while the repository holds no trending feed yet
    override val posts: Flow<ImmutableList<Post>?> = feedRepository.feeds.map {
        // Each emission of the repository's feeds is narrowed to the TRENDING entry, and other
        // feed types are ignored. A present entry is converted to an ImmutableList for collectors.
        it[FeedType.TRENDING]?.toImmutableList()
    }

    /**
     * Passes the paging arguments through unchanged, nulls included, and tags the request with
     * FeedType.TRENDING. It returns the repository's list as is.
     */
    override suspend fun loadPosts(
        sinceId: String?,
        isp: Int?, ip: Int?, count: Int?
    ): List<Post> =
        feedRepository.loadPosts(FeedType.TRENDING, sinceId, isp, ip, count)
}
