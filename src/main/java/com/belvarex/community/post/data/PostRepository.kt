/*
 * Wraps the post service's feed, single-post, reaction, pin, schedule and bookmark calls as
 * suspend functions, each making one service call. The trending, recent, following and my-groups
 * feeds drop repeated posts by uuid, keeping the first of each. The user, group and scheduled
 * feeds return the service's list unchanged.
 */
package com.belvarex.community.post.data

import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.PostResponse
import com.belvarex.community.post.data.model.Reaction
import com.belvarex.community.post.data.network.PostService

class PostRepository(private val postService: PostService) {

  /**
   * sinceId, isp, ip and count pass through untouched, nulls included; distinctBy keeps the first
   * post per uuid, so a page listing A, B, A becomes A, B.
   */
  suspend fun getTrendingPosts(sinceId: String?, isp: Int?, ip: Int?, count: Int?): List<Post> {
    return postService.getTrendingPosts(sinceId, isp, ip, count).posts.distinctBy { it.uuid }
  }

  suspend fun getRecentPosts(sinceId: String?, isp: Int?, ip: Int?, count: Int?): List<Post> {
    return postService.getRecentPosts(sinceId, isp, ip, count).posts.distinctBy { it.uuid }
  }

  suspend fun getFollowingPosts(sinceId: String?, ip: Int?, count: Int?) =
    postService.getFollowingPosts(sinceId, ip, count).posts.distinctBy { it.uuid }

  suspend fun getMyGroupsPosts(sinceId: String?, ip: Int?, count: Int?) =
    postService.getMyGroupsPosts(sinceId, ip, count).posts.distinctBy { it.uuid }


  /**
   * Unlike the feeds above, no uuid de-duplication happens here, and count is always sent as null.
   */
  suspend fun getUserPosts(userId: String, sinceId: String?, ip: Int?): List<Post> {
    return postService.getRecentPostsForUser(userId, sinceId, ip, null).posts
  }

  /**
   * The second service argument is always null, and posts are not de-duplicated.
   */
  suspend fun getGroupPost(groupId: String, sinceId: String?, isp: Int?, ip: Int?): List<Post> {
    return postService.getPostsForGroup(groupId, null, sinceId, isp, ip).posts
  }

  suspend fun getPost(postId: String, ip: Int?): PostResponse {
    return postService.getPost(postId, ip)
  }

  suspend fun destroyPost(postId: String) = postService.destroyPost(postId)

  /**
   * The reaction type goes to the service as its toString() text, and updateLikePost below does
   * the same.
   */
  suspend fun likePost(postId: String, type: Reaction.Type) = postService.createPostLike(postId, type.toString())

  suspend fun updateLikePost(postId: String, type: Reaction.Type) = postService.updatePostLike(postId, type.toString())

  suspend fun unlikePost(postId: String) = postService.destroyPostLike(postId)

  suspend fun pinPost(groupId: String, postId: String) =
    postService.pinPost(groupId, postId)

  suspend fun unpinPost(groupId: String, postId: String) =
    postService.unpinPost(groupId, postId)

  suspend fun getScheduledPosts(groupUuid: String, sinceId: String?, ip: Int?, count: Int? = 10) =
    postService.getScheduledPosts(groupUuid, sinceId, ip, count).posts

  suspend fun createBookmarkPost(postId: String) {
    postService.createBookmark(postId)
  }

  suspend fun deleteBookmarkPost(postId: String) {
    postService.deleteBookmark(postId)
  }
  suspend fun getSavedPosts() = postService.savedPosts()


}
