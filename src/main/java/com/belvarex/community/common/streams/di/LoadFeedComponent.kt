/*
 * Gives callers a LoadFeedViewModelFactory taken from whatever graph implements this interface.
 */
package com.belvarex.community.common.streams.di

interface LoadFeedComponent {
    fun loadFeedViewModelFactory(): LoadFeedViewModelFactory
}
