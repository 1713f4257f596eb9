/*
 * Base class for feed use cases that hands each post action to its own use case. Subclasses supply
 * the post stream and the paging load. Only followUser also writes to the shared feed repository,
 * once the follow call has returned. Each suspend method must be called from a coroutine.
 */
package com.belvarex.community.feed.data

import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.post.domain.EditPostUseCase
import com.belvarex.community.post.domain.FollowUserUseCase
import com.belvarex.community.post.domain.InLineReplyUseCase
import com.belvarex.community.post.domain.PollVoteUseCase
import com.belvarex.community.post.domain.PostActionsUseCase
import com.belvarex.community.post.domain.PostOptionsUseCase
import com.belvarex.community.post.domain.SavePostUseCase
import com.belvarex.community.user.model.CommunityUser
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow

/**
 * feedRepository is protected so that subclasses can read its feeds and load pages. The action use
 * cases stay private to this class.
 */
abstract class FeedUseCase(
  protected val feedRepository: FeedRepository,
  private val postOptionsUseCase: PostOptionsUseCase,
  private val postActionsUseCase: PostActionsUseCase,
  private val inLineReplyUseCase: InLineReplyUseCase,
  private val editPostUseCase: EditPostUseCase,
  private val followUserUseCase: FollowUserUseCase,
  private val pollVoteUseCase: PollVoteUseCase,
  private val savePostUseCase: SavePostUseCase
) {
  /**
   * The element type allows null, so collectors must handle a null emission.
   */
  abstract val posts: Flow<ImmutableList<Post>?>
    suspend fun deletePost(postId: String) { postOptionsUseCase.deletePost(postId) }
    suspend fun blockUser(userId: String): CommunityUser = postOptionsUseCase.blockUser(userId)
    suspend fun likePost(post: Post, liked: Boolean) { postActionsUseCase.likePost(post, liked) }
    suspend fun updateReactionPost(post: Post) { postActionsUseCase.updateReactionPost(post) }
    suspend fun createReply(postId: String, content: String, parentCommentId: String?): Reply =
    inLineReplyUseCase.createReply(postId, content, parentCommentId)
  fun setEditPost(post: Post) = editPostUseCase.setEditPost(post)
  /**
   * The returned user is the same instance that is then passed to the repository.
   */
  suspend fun followUser(post: Post): CommunityUser =
    followUserUseCase.followUser(post)
      .also {
        // This runs only after followUser returns. If the follow throws, no feed is updated and
        // the exception propagates to the caller.
        feedRepository.updateUserInFeeds(it)
      }
  suspend fun vote(pollOptionId: String): Poll = pollVoteUseCase.vote(pollOptionId)
  suspend fun saveBookmark(post: Post) { savePostUseCase.saveBookmark(post) }
  suspend fun deleteBookmark(post: Post) { savePostUseCase.deleteBookmark(post) }

  /**
   * Subclasses pass these nullable paging arguments through unchanged to load one page of posts.
   */
  abstract suspend fun loadPosts(
    sinceId: String?,
    isp: Int?,
    ip: Int?,
    count: Int?
  ): List<Post>
}
