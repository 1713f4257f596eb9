/*
 * Specializes the shared FeedUseCase for the recent feed by passing all seven collaborators to the
 * base class unchanged and fixing only which feed it reads and loads. Reads come from the
 * repository's feeds flow, picking the RECENT entry, and loads forward paging arguments to the
 * repository tagged with FeedType.RECENT.
 */
package com.belvarex.community.feed.recent.domain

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

/**
 * A use case for loading recent feed
 */
class RecentFeedUseCase(
  feedRepository: FeedRepository,
  postOptionsUseCase: PostOptionsUseCase,
  postActionsUseCase: PostActionsUseCase,
  inLineReplyUseCase: InLineReplyUseCase,
  editPostUseCase: EditPostUseCase,
  followUserUseCase: FollowUserUseCase,
  pollVoteUseCase: PollVoteUseCase,
  savePostUseCase: SavePostUseCase,
) :
  FeedUseCase(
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
   * Emits null while the repository map has no RECENT entry, which callers can tell apart from an
   * empty list; each present entry is converted to an ImmutableList before it is emitted.
   */
  override val posts: Flow<ImmutableList<Post>?> =
    feedRepository.feeds.map { items -> items[FeedType.RECENT]?.toImmutableList() }

  /**
   * Forwards all four paging arguments unchanged, nulls included, and only pins feedType to
   * RECENT; whatever the repository returns or throws reaches the caller directly.
   */
  override suspend fun loadPosts(
    sinceId: String?,
    isp: Int?,
    ip: Int?,
    count: Int?,
  ): List<Post> =
    feedRepository.loadPosts(
      feedType = FeedType.RECENT,
      sinceId = sinceId,
      isp = isp,
      ip = ip,
      count = count
    )
}
