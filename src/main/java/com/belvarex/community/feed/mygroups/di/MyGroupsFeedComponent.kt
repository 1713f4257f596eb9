/*
 * Exposes the FeedUseCase that the My Groups feed needs.
 */
package com.belvarex.community.feed.mygroups.di

import com.belvarex.community.feed.data.FeedUseCase

interface MyGroupsFeedComponent {
    fun feedUseCase(): FeedUseCase
}
