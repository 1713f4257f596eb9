/*
 * Provides the audio player's playback and download objects, all but the analytics helper as
 * singletons. The player and the download manager share one SimpleCache and HTTP data-source
 * factory, so audio saved by the download manager can later be read back by the player.
 */
package com.belvarex.audioplayer.di

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.belvarex.audioplayer.analytics.AudioAnalytics
import com.belvarex.audioplayer.domain.AudioPlayerUseCase
import com.belvarex.audioplayer.domain.AudioPlayerUseCaseImpl
import com.belvarex.foundation.BaseApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [DownloadModule::class])
class AudioModule {
    @Provides
    @Singleton
    fun provideAudioPlayer(
        application: BaseApplication,
        downloadCache: SimpleCache,
        httpDataSource: DefaultHttpDataSource.Factory,
    ): ExoPlayer {
        // Reads come from the cache when the data is there and fall back to HTTP. The null sink
        // means streamed audio is never written to the cache, so only downloads fill it.
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(downloadCache)
            .setUpstreamDataSourceFactory(httpDataSource)
            .setCacheWriteDataSinkFactory(null) // Disable writing.
        val mediaSourceFactory = DefaultMediaSourceFactory(cacheDataSourceFactory)
        return ExoPlayer.Builder(application).setMediaSourceFactory(mediaSourceFactory).build()
    }

    @Provides
    @Singleton
    fun provideAudioPlayerUseCase(
        application: BaseApplication,
    ): AudioPlayerUseCase {
        return AudioPlayerUseCaseImpl(application)
    }

    @Provides
    @Singleton
    fun provideDownloadManager(
        application: BaseApplication,
        dataSourceFactory: DefaultHttpDataSource.Factory,
        databaseProvider: StandaloneDatabaseProvider,
        downloadCache: SimpleCache,
    ): DownloadManager = DownloadManager(
        /* context = */ application,
        /* databaseProvider = */ databaseProvider,
        /* cache = */ downloadCache,
        /* upstreamDataSourceFactory = */ dataSourceFactory,
        /* executor = */ Runnable::run
    )

    @Provides
    @Singleton
    fun provideDataSourceFactory() = DefaultHttpDataSource.Factory()

    /**
     * Not scoped, so each injection gets a new AudioAnalytics, which holds no state.
     */
    @Provides
    fun provideAudioAnalytics(): AudioAnalytics = AudioAnalytics()

    @Provides
    @Singleton
    fun provideDatabaseProvider(application: BaseApplication): StandaloneDatabaseProvider = StandaloneDatabaseProvider(application)
}
