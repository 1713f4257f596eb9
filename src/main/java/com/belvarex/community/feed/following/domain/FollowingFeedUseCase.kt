/*
 * Binds the shared feed actions to the following feed. Every post action is inherited unchanged
 * from FeedUseCase. The post stream is drawn from the repository's shared feeds flow, keeping only
 * the FOLLOWING entry. Paging sends the same feed type to the repository.
 */
package com.belvarex.community.feed.following.domain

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
 * Use case to support actions on the Following feed.
 */
class FollowingFeedUseCase(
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
  savePostUseCase,
) {
  /**
   * Each emission of the feeds map becomes the FOLLOWING list converted to an immutable list. It
   * becomes null when that key is absent. The cast is unchecked, which is why the warning is
   * suppressed.
   */
  @Suppress("UNCHECKED_CAST")
  override val posts = feedRepository
    .feeds
    .map { it[FeedType.FOLLOWING]?.toImmutableList() } as Flow<ImmutableList<Post>>

  /**
   * The return type is inferred from the repository call, which receives FeedType.FOLLOWING ahead
   * of the caller's paging arguments.
   */
  override suspend fun loadPosts(
    sinceId: String?,
    isp: Int?,
    ip: Int?,
    count: Int?
  ) = feedRepository.loadPosts(FeedType.FOLLOWING, sinceId, isp, ip, count)
}
