package com.belvarex.exoplayer.player.creation.mediasource

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource

/**
 * The media source factories the players support, by content type (C.CONTENT_TYPE_*): HLS
 * streams and progressive files.
 */
object WWMediaSources {

    fun getSupportedMediaSourceFactories(context: Context, dataSourceFactory: DataSource.Factory): Map<Int, MediaSource.Factory> =
        mapOf(
            C.CONTENT_TYPE_HLS to HlsMediaSource.Factory(dataSourceFactory),
            C.CONTENT_TYPE_OTHER to ProgressiveMediaSource.Factory(dataSourceFactory)
        )
}
