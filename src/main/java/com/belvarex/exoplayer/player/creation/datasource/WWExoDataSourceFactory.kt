package com.belvarex.exoplayer.player.creation.datasource

import android.content.Context
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.belvarex.networking.okhttp.OkHttpClientFactory
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient

class WWExoDataSourceFactory(context: Context) : DataSource.Factory {

    /**
     * Holds the application context so that this factory never keeps an activity alive.
     */
    private val context: Context = context.applicationContext

    override fun createDataSource(): DataSource {
        val client = client(context)

        // Responses up to 7 days old are accepted from the OkHttp cache without revalidation.
        val cacheControl = CacheControl.Builder()
            .maxAge(7, TimeUnit.DAYS)
            .build()

        val okHttpFactory = OkHttpDataSource.Factory(client).setCacheControl(cacheControl)

        return CachingDataSourceFactoryProvider.provide(context, okHttpFactory).createDataSource()
    }

    companion object {
        private var client: OkHttpClient? = null

        /**
         * One OkHttp client and disk cache of 10 MiB in its own folder, separate from the
         * ExoPlayer cache folder, per process: an OkHttp cache folder can be held by only one
         * cache at a time, and every player builds its own factory.
         */
        @Synchronized
        private fun client(context: Context): OkHttpClient = client ?: OkHttpClientFactory.newBuilder()
            .cache(Cache(File(context.cacheDir, "videos_okhttp"), 10L * 1024 * 1024))
            .build()
            .also { client = it }
    }
}
