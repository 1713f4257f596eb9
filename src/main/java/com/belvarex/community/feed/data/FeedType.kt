/*
 * Names the four feeds FeedRepository caches a separate post list for.
 */
package com.belvarex.community.feed.data

enum class FeedType {
  FOLLOWING,
  MY_GROUPS,
  RECENT,
  TRENDING
}
