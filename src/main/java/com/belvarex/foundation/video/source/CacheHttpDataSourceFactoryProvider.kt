package com.belvarex.foundation.video.source

import android.app.Application
import android.content.Context

import com.devbrackets.android.exomedia.ExoMedia
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.belvarex.foundation.appComponent

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.CacheControl

/**
 * This class is thought to bring the ability to cache videos.
 * This class is being used from inside Exoplayer to create an http client.
 * It is enough to change OkHttpClient in order to get the videos from cache.
 */
class CacheHttpDataSourceFactoryProvider private constructor(
    private val app: Application,
    /**
     * the cache folder of Exoplayer client.
     */
    private val cache: Cache = Cache(File(app.cacheDir, "videos_okhttp"), 10 * 1024 * 1024),
    /**
     * it is enough to keep the cached videos 7 days in cache.
     */
    private val cacheControl: CacheControl = CacheControl.Builder().maxAge(7, TimeUnit.DAYS).build()) : ExoMedia.DataSourceFactoryProvider {


    /**
     * This method is used from inside Exoplayer.
     * It creates an http client, adds the cache to it and passes it to Exoplayer in the form of OkHttpDataSourceFactory
     */
    override fun provide(userAgent: String, listener: TransferListener?): HttpDataSource.BaseFactory =
            OkHttpDataSourceFactory(
                    app.appComponent
                            .okHttpClientBuilder()
                            .cache(cache)
                            .build(),
                    userAgent,
                    listener,
                    cacheControl)


    /**
     * It is enough to reuse the same instance of the class without having multiple httpclients.
     */
    companion object {
        // Volatile plus the second null check inside synchronized ensures only one instance is
        // built, even when several threads call at once.
        @Volatile
        private var instance: CacheHttpDataSourceFactoryProvider? = null

        // Only the application context is kept, so an Activity passed in is never held by this
        // singleton. The cast fails if the application context is not an Application.
        operator fun invoke(context: Context): CacheHttpDataSourceFactoryProvider =
                instance ?: synchronized(this) {
                    // One shared instance means one shared 10 MB (10 * 1024 * 1024 bytes) disk
                    // cache in "videos_okhttp". Two OkHttp Cache objects on the same folder would
                    // compete over it.
                    instance ?: CacheHttpDataSourceFactoryProvider(context.applicationContext as Application)
                            .also { instance = it }
                }
    }

}
