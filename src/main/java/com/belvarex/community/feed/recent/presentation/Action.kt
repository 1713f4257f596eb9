/*
 * Lists the intents the recent feed screen can send as one sealed hierarchy, so a when over Action
 * can be checked for covering every case.
 */
package com.belvarex.community.feed.recent.presentation

import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.mvi.ObfuscatedLog

sealed class Action {
  /**
   * Carries the same four paging arguments that RecentFeedUseCase.loadPosts forwards to the
   * repository, and any of them may be null.
   */
  data class LoadFeed(
    val sinceId: String?,
    val isp: Int?,
    val ip: Int?,
    val count: Int?,
  ) : Action()

  data class UpdateReaction(val post: Post) : Action()
  data class FollowUser(val post: Post) : Action()
  data class BlockUser(val user: CommunityUser) : Action(), ObfuscatedLog {
    override fun toString(): String {
      return toObfuscatedString()
    }
  }
  data class DeletePost(val postId: String) : Action()
  /**
   * liked carries the requested state alongside the post.
   */
  data class LikePost(val post: Post, val liked: Boolean) : Action()
  data class Vote(val pollOptionId: String, val postId: String) : Action()
  data class SaveBookmark(val post: Post) : Action()
  data class DeleteBookmark(val post: Post) : Action()
  /**
   * A data object because it carries no data, so it compares equal and prints by name.
   */
  data object CleanState : Action()
  data class Reply(
    val postId: String,
    val content: String,
  ) : Action()
  data class SetEditPost(val post: Post) : Action()
}
