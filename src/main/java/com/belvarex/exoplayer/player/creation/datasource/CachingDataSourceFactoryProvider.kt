/*
 * Hands out CacheDataSource factories that all write to one disk cache, created on first use under
 * the app cache folder and then reused; both provide overloads lock on the object, so the cache is
 * built only once.
 */
package com.belvarex.exoplayer.player.creation.datasource

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * Centralized, lazily-built provider for [CacheDataSource.Factory].
 *
 * We create a single [Cache] instance per process and reuse it across exo
 * players.
 */
object CachingDataSourceFactoryProvider {

    /**
     * 100 MiB, that is 104,857,600 bytes; past this the evictor drops the least recently used
     * content.
     */
    private const val CACHE_SIZE_BYTES: Long = 100L * 1024L * 1024L
    private const val CACHE_SUBFOLDER = "videos"

    private var cache: Cache? = null

    @Synchronized
    fun provide(context: Context, upstream: DataSource.Factory): CacheDataSource.Factory {
        // Adds no extra cache flags.
        return provide(context, upstream, 0)
    }

    @Synchronized
    fun provide(context: Context, upstream: DataSource.Factory, additionalCacheFlags: Int): CacheDataSource.Factory {
        val cache = cache ?: SimpleCache(
            File(context.cacheDir, CACHE_SUBFOLDER),
            LeastRecentlyUsedCacheEvictor(CACHE_SIZE_BYTES),
            ExoDatabaseProvider(context)
        ).also { cache = it }

        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstream)
            .setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR or additionalCacheFlags)
    }
}
