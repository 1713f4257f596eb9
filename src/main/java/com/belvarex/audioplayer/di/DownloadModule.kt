/*
 * Provides the single on-disk SimpleCache in the audio_cache folder under the app's cache
 * directory, indexed through the shared database provider. NoOpCacheEvictor never evicts entries,
 * and the singleton scope keeps the directory to one cache instance.
 */
package com.belvarex.audioplayer.di

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.belvarex.foundation.BaseApplication
import java.io.File
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DownloadModule {
    @Provides
    @Singleton
    fun provideAudioCache(application: BaseApplication, databaseProvider: StandaloneDatabaseProvider) = SimpleCache(
        /* cacheDir = */ File(application.cacheDir, "audio_cache"),
        /* evictor = */ NoOpCacheEvictor(),
        /* database = */ databaseProvider
    )
}
