/*
 * Keeps one post list per feed type in a state flow for observers. The public calls fetch through
 * PostRepository, then merge the result into the cached map with an optimistic copy-and-compare
 * update that retries whenever another write changed the map meanwhile.
 */
package com.belvarex.community.feed.data

import com.belvarex.community.common.extensions.clearAndAddAll
import com.belvarex.community.post.data.PostRepository
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.functional.updateOrPut
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class FeedRepository(private val postRepository: PostRepository) {
  private val _feeds = MutableStateFlow<Map<FeedType, List<Post>>>(mapOf())
  val feeds: Flow<Map<FeedType, List<Post>>> = _feeds

  suspend fun loadPosts(
    feedType: FeedType,
    sinceId: String?,
    isp: Int?,
    ip: Int?,
    count: Int?
  ): List<Post> {
    val posts = postRepository.run {
      when (feedType) {
        FeedType.RECENT -> getRecentPosts(sinceId, isp, ip, count)
        FeedType.TRENDING -> getTrendingPosts(sinceId, isp, ip, count)
        FeedType.FOLLOWING -> getFollowingPosts(sinceId, ip, count)
        FeedType.MY_GROUPS -> getMyGroupsPosts(sinceId, ip, count)
      }
    }
    // A null sinceId means a fresh first page, so the cached list is replaced; otherwise the page
    // is appended.
    updateFeeds(feedType) { existingPosts ->
      when (sinceId) {
        null -> existingPosts.clearAndAddAll(posts)
        else -> existingPosts.addAll(posts)
      }
      existingPosts
    }
    return posts
  }

  // Re-fetches the following feed and replaces the user's data in posts of the other feeds
  suspend fun updateUserInFeeds(user: CommunityUser) {
    FeedType.entries.forEach { feedType ->
      when (feedType) {
        FeedType.FOLLOWING -> {
          // Nulls ask for a first page, so the cached following feed is reset to it.
          val posts = postRepository.getFollowingPosts(null, null, null)
          updateFeeds(FeedType.FOLLOWING) {
            it.clearAndAddAll(posts)
            it
          }
        }
        else -> {
          updateFeeds(feedType) { posts ->
            posts.map { post ->
              if (post.user.uuid == user.uuid) {
                post.copy(user = user)
              } else {
                post
              }
            }
          }
        }
      }
    }
  }

  // Copy-on-write + Lock free + Optimistic = CAS
  private fun updateFeeds(feedType: FeedType, feedUpdater: (MutableList<Post>) -> List<Post>) {
    var successful: Boolean
    do {
      // Network calls stay outside this loop because the updater can run more than once when a
      // concurrent write wins the compare.
      val prevMap = _feeds.value
      val newMap = prevMap.toMutableMap()
      // Copies the list so the updater's in-place edits never touch the list already published in
      // the flow or carry into a retry.
      val posts = newMap[feedType]?.toMutableList() ?: mutableListOf()
      val updatedPosts = feedUpdater(posts)
      newMap.updateOrPut(feedType) { updatedPosts }
      successful = _feeds.compareAndSet(prevMap, newMap)
    } while (!successful)
  }
}
