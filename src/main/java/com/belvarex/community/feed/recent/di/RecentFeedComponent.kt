package com.belvarex.community.feed.recent.di

import com.belvarex.community.feed.data.FeedUseCase

/**
 * Helps to inject feed use case for Recent feed
 */
interface RecentFeedComponent {
  /**
   * Exposes the feed use case through the base FeedUseCase type, so callers get no Recent-specific
   * members.
   */
  fun feedUseCase(): FeedUseCase
}
