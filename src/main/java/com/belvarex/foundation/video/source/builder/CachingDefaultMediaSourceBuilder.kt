/*
 * Routes progressive (default) media loading through a data source factory built by
 * CacheDataSourceFactoryProvider, which takes the factory that the stock default builder would
 * otherwise use.
 */
package com.belvarex.foundation.video.source.builder

import android.content.Context
import com.devbrackets.android.exomedia.core.source.builder.DefaultMediaSourceBuilder
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.belvarex.foundation.video.source.CacheDataSourceFactoryProvider

class CachingDefaultMediaSourceBuilder : DefaultMediaSourceBuilder() {
    override fun buildDataSourceFactory(context: Context, userAgent: String, listener: TransferListener?): DataSource.Factory {
        // The parent builds the upstream factory from the user agent and transfer listener; the
        // provider receives it and the result replaces it.
        val upstreamDataSourceFactory = super.buildDataSourceFactory(context, userAgent, listener)

        return CacheDataSourceFactoryProvider.provide(context, upstreamDataSourceFactory)
    }
}
