/*
 * Routes HLS media loading through CacheDataSourceFactoryProvider, as the other builders do, but
 * also passes a cache flag that only this builder supplies.
 */
package com.belvarex.foundation.video.source.builder

import android.content.Context
import com.devbrackets.android.exomedia.core.source.builder.HlsMediaSourceBuilder
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.belvarex.foundation.video.source.CacheDataSourceFactoryProvider

class CachingHlsMediaSourceBuilder : HlsMediaSourceBuilder() {
    override fun buildDataSourceFactory(context: Context, userAgent: String, listener: TransferListener?): DataSource.Factory {
        val upstreamDataSourceFactory = super.buildDataSourceFactory(context, userAgent, listener)

        // In ExoPlayer, this flag makes requests whose length is unset skip the cache and read
        // straight from upstream. HLS playlist and open-ended segment requests can have an unset
        // length.
        return CacheDataSourceFactoryProvider.provide(context, upstreamDataSourceFactory, CacheDataSource.FLAG_IGNORE_CACHE_FOR_UNSET_LENGTH_REQUESTS)
    }
}
