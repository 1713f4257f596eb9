/*
 * Exposes the feed use case from the dependency graph, typed as the abstract base.
 */
package com.belvarex.community.feed.following.di

import com.belvarex.community.feed.data.FeedUseCase

interface FollowingFeedComponent {

  fun feedUseCase(): FeedUseCase
}
