/*
 * Routes DASH media loading through a data source factory built by CacheDataSourceFactoryProvider,
 * which takes the factory that the stock DASH builder would otherwise use.
 */
package com.belvarex.foundation.video.source.builder

import android.content.Context
import com.devbrackets.android.exomedia.core.source.builder.DashMediaSourceBuilder
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.belvarex.foundation.video.source.CacheDataSourceFactoryProvider

class CachingDashMediaSourceBuilder : DashMediaSourceBuilder() {
    override fun buildDataSourceFactory(context: Context, userAgent: String, listener: TransferListener?): DataSource.Factory {
        // The parent builds the network factory from the user agent and transfer listener; the
        // provider only receives this factory and does not build one itself.
        val upstreamDataSourceFactory = super.buildDataSourceFactory(context, userAgent, listener)

        return CacheDataSourceFactoryProvider.provide(context, upstreamDataSourceFactory)
    }
}
