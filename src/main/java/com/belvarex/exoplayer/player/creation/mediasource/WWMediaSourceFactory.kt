/*
 * A single media source factory for the player that covers several content types. Each setting it
 * receives goes to every mapped factory and to the progressive fallback. Each item goes to the
 * factory of its inferred type. getSupportedTypes lists the map's types plus CONTENT_TYPE_OTHER,
 * which the fallback covers.
 */
package com.belvarex.exoplayer.player.creation.mediasource

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util

/**
 * Picks the factory for a media item's content type (inferred from its uri and mime type);
 * a type with no factory of its own is played as a progressive file.
 */
class WWMediaSourceFactory(
    private val dataSourceFactory: DataSource.Factory,
    private val factories: Map<Int, MediaSource.Factory>
) : MediaSource.Factory {

    /**
     * Made on first use, so it is built only when a setting or an unmapped type needs it.
     */
    private val fallback by lazy { ProgressiveMediaSource.Factory(dataSourceFactory) }

    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource.Factory = apply {
        factories.values.forEach { it.setDrmSessionManagerProvider(drmSessionManagerProvider) }
        fallback.setDrmSessionManagerProvider(drmSessionManagerProvider)
    }

    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): MediaSource.Factory = apply {
        factories.values.forEach { it.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy) }
        fallback.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
    }

    /**
     * A set plus one element: when the map already has CONTENT_TYPE_OTHER, as the map from
     * WWMediaSources does, that type appears once.
     */
    override fun getSupportedTypes(): IntArray = (factories.keys + C.CONTENT_TYPE_OTHER).toIntArray()

    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        val configuration = mediaItem.localConfiguration
        // An item with no local configuration counts as CONTENT_TYPE_OTHER. For example, a uri
        // ending in .m3u8 infers CONTENT_TYPE_HLS and goes to the HLS factory when the map has
        // one.
        val type = configuration?.let { Util.inferContentTypeForUriAndMimeType(it.uri, it.mimeType) } ?: C.CONTENT_TYPE_OTHER
        return (factories[type] ?: fallback).createMediaSource(mediaItem)
    }
}
