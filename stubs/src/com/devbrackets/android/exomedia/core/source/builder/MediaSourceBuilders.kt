/*
 * Stand-in for ExoMedia 3's media source builders (com.devbrackets.android:exomedia 3.x is not
 * served), written from their callers: each builds the data source factory for its stream type,
 * from the registered ExoMedia data source factory provider or else ExoPlayer's HTTP data source.
 */
package com.devbrackets.android.exomedia.core.source.builder

import android.content.Context
import com.devbrackets.android.exomedia.ExoMedia
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener

abstract class MediaSourceBuilder {
    open fun buildDataSourceFactory(context: Context, userAgent: String, listener: TransferListener?): DataSource.Factory {
        val httpFactory = ExoMedia.Data.dataSourceFactoryProvider?.provide(userAgent, listener)
            ?: DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(listener)
        return DefaultDataSource.Factory(context, httpFactory).setTransferListener(listener)
    }
}

open class DefaultMediaSourceBuilder : MediaSourceBuilder()

open class DashMediaSourceBuilder : MediaSourceBuilder()

open class HlsMediaSourceBuilder : MediaSourceBuilder()

open class SsMediaSourceBuilder : MediaSourceBuilder()
