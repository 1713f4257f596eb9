/*
 * Builds ExoPlayer cache data source factories that all share one lazily created disk cache in the
 * app cache's "videos" directory, capped at 100 MiB with least-recently-used eviction. Both
 * overloads are synchronized on the class, so the cache is created only once, and each call
 * returns a new factory over the given upstream factory.
 */
package com.belvarex.foundation.video.source;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public final class CacheDataSourceFactoryProvider {
  private static Cache cache;

  public static synchronized CacheDataSource.Factory provide(final Context context,
      final DataSource.Factory upstreamFactory) {
    return provide(context, upstreamFactory, 0);
  }

  public static synchronized CacheDataSource.Factory provide(final Context context,
      final DataSource.Factory upstreamFactory, int flags) {
    if (cache == null) {
      final File videoCacheDirectory = new File(context.getCacheDir(), "videos");
      cache = new SimpleCache(videoCacheDirectory, new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024));
    }

    // Caller flags are OR-ed with block-on-cache and ignore-cache-on-error, so those two are
    // always set.
    return new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstreamFactory).setFlags(flags
        | CacheDataSource.FLAG_BLOCK_ON_CACHE
        | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
  }
}
