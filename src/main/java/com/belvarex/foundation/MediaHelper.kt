/*
 * Registers caching-aware media handling with ExoMedia. init installs a cache-backed HTTP data
 * source factory provider if none is set. On the first call it fills a private set of source type
 * builders, each keyed by a file extension and a URL regex. On every call it registers any of
 * those builders that ExoMedia does not already hold, so repeated calls add nothing new.
 */
package com.belvarex.foundation

import android.content.Context
import android.net.Uri

import com.devbrackets.android.exomedia.ExoMedia
import com.devbrackets.android.exomedia.core.source.MediaSourceProvider
import com.belvarex.foundation.video.source.CacheHttpDataSourceFactoryProvider
import com.belvarex.foundation.video.source.builder.CachingDashMediaSourceBuilder
import com.belvarex.foundation.video.source.builder.CachingDefaultMediaSourceBuilder
import com.belvarex.foundation.video.source.builder.CachingHlsMediaSourceBuilder
import com.belvarex.foundation.video.source.builder.CachingSsMediaSourceBuilder

object MediaHelper {

    /**
     * Synchronized so concurrent callers cannot both see the null provider or the empty set and
     * register things twice.
     */
    @Synchronized
    fun init(context: Context) {
        if (ExoMedia.Data.dataSourceFactoryProvider == null) {
            ExoMedia.setDataSourceFactoryProvider(CacheHttpDataSourceFactoryProvider(context))
        }
        if (cachingSourceTypeBuilders.isEmpty()) {
            cachingSourceTypeBuilders.add(MediaSourceProvider.SourceTypeBuilder(CachingHlsMediaSourceBuilder(), ".m3u8", ".*m3u8.*"))
            cachingSourceTypeBuilders.add(MediaSourceProvider.SourceTypeBuilder(CachingDashMediaSourceBuilder(), ".mpd", ".*mpd.*"))
            cachingSourceTypeBuilders.add(MediaSourceProvider.SourceTypeBuilder(CachingSsMediaSourceBuilder(), ".ism", ".*ism.*"))
            cachingSourceTypeBuilders.add(MediaSourceProvider.SourceTypeBuilder(CachingDefaultMediaSourceBuilder(), ".mp4", ".*mp4.*"))
            cachingSourceTypeBuilders.add(MediaSourceProvider.SourceTypeBuilder(CachingDefaultMediaSourceBuilder(), ".mp3", ".*mp3.*"))
        }

        for (provider in cachingSourceTypeBuilders) {
            // Membership check keeps a second init from registering the same builder again.
            if (provider !in ExoMedia.Data.sourceTypeBuilders)
                ExoMedia.registerMediaSourceBuilder(provider)
        }
    }

    private val cachingSourceTypeBuilders = HashSet<MediaSourceProvider.SourceTypeBuilder>(5)

    /**
     * Uses the whole URI string as the id, so a null uri yields the string "null".
     */
    fun getMediaIdFromUri(uri: Uri?): String {
        return uri.toString()
    }
}
