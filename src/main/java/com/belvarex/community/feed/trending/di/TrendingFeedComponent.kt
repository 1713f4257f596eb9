/*
 * Declares the three use cases a dependency graph must expose for trending-feed code, each as a
 * read-only property.
 */
package com.belvarex.community.feed.trending.di

import com.belvarex.community.feed.data.FeedUseCase
import com.belvarex.community.groups.common.domain.Glp1GroupUseCase
import com.belvarex.community.groups.entry.domain.GroupsEntryUseCase

interface TrendingFeedComponent {
    val feedUseCase: FeedUseCase
    val glp1GroupUseCase: Glp1GroupUseCase
    val groupsEntryUseCase: GroupsEntryUseCase
}
