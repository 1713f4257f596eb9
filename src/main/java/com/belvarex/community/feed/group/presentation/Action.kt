/*
 * Defines a closed set of group feed actions: parameterless ones are singleton objects and the
 * rest are data classes carrying the group, post, user or text they act on, so a `when` over
 * Action can be exhaustive.
 */
package com.belvarex.community.feed.group.presentation

import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser

sealed class Action {
  /**
   * As objects, CleanState and SetAuthentication each have a single instance and compare by
   * identity.
   */
  object CleanState : Action()

  object SetAuthentication : Action()

  data class LoadGroup(val groupId: String) : Action()

  data class LikePost(val post: Post, val liked: Boolean) : Action()

  /**
   * sinceId, isp and ip are nullable, so a feed load may leave any of them unset.
   */
  data class LoadFeed(val groupId: String, val sinceId: String?, val isp: Int?, val ip: Int?) : Action()

  data class LoadScheduledPosts(val groupUuid: String, val ip: Int?) : Action()

  data class DeleteBookmark(val post: Post) : Action()

  data class DeletePost(val postId: String) : Action()

  data class SaveBookmark(val post: Post) : Action()

  data class Vote(val pollOptionId: String, val postId: String) : Action()

  data class Reply(val postId: String, val content: String) : Action()

  data class PinPost(val groupId: String, val post: Post) : Action()

  data class UnPinPost(val groupId: String, val post: Post) : Action()

  data class SetEditPost(val post: Post) : Action()

  data class UpdateReaction(val post: Post) : Action()

  data class BlockUser(val user: CommunityUser) : Action()
}
