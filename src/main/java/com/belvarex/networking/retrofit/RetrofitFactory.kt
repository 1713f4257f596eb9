/*
 * Builds Retrofit instances from one shared OkHttpClient.Builder. The constructor installs host
 * rewriting, then caller interceptors, then network-level error logging. Each getRetrofit call
 * copies that builder, lets the caller adjust the copy, attaches a disk cache and wraps the client
 * with an RxJava2 adapter on the io scheduler. The scalars converter is registered before any
 * caller converters. The cache is chosen by the overridable cacheDirName and kept in a field
 * between calls.
 */
package com.belvarex.networking.retrofit

import com.belvarex.networking.application
import com.belvarex.networking.okhttp.OkHttpClientFactory
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

open class RetrofitFactory internal constructor(
    protected val clientBuilder: OkHttpClient.Builder = OkHttpClientFactory.newBuilder(),
    interceptors: List<Interceptor> = emptyList(),
) {
    /**
     * Subclasses can override this to cache under another subdirectory of the app cache dir. Only
     * "responses" maps to the shared companion cache.
     */
    protected open val cacheDirName = "responses"
    private var cache: Cache = baseCache

    init {
        // Added before the caller interceptors, so they already see the rewritten host.
        clientBuilder.addInterceptor(HostInterceptor())
        // As a network interceptor it skips responses served from cache but sees the 304 replies
        // to conditional requests, which it ignores.
        clientBuilder.addNetworkInterceptor(ErrorLoggingInterceptor)

        interceptors.forEach { clientBuilder.addInterceptor(it) }
    }

    @JvmOverloads
    fun getRetrofit(
        baseUrl: HttpUrl,
        vararg converterFactories: Converter.Factory = arrayOf(MoshiConverterFactory.create()),
        initBuilder: (OkHttpClient.Builder) -> Unit = {},
    ): Retrofit {
        // Building and re-copying the builder means initBuilder and the cache setting change only
        // this copy, never the shared builder.
        val retrofitBuilder = buildRetrofit(baseUrl, initBuilder, clientBuilder.build().newBuilder())

        // Retrofit tries converters in order, so String and primitive bodies go to the earlier
        // scalars converter and not to these factories.
        converterFactories.forEach { retrofitBuilder.addConverterFactory(it) }

        return retrofitBuilder.build()
    }

    /**
     * Array form of [getRetrofit], for callers that hold the converter factories in an array.
     */
    @JvmName("getRetrofitWithArray")
    fun getRetrofit(
        baseUrl: HttpUrl,
        converterFactories: Array<out Converter.Factory>,
        initBuilder: (OkHttpClient.Builder) -> Unit = {},
    ): Retrofit = getRetrofit(baseUrl, *converterFactories, initBuilder = initBuilder)

    private fun getCache(): Cache {
        val currentCache = cache.takeIf { it.directory.name == cacheDirName }

        // Example: with cacheDirName "images", the first call creates a 10MB cache at
        // cacheDir/images and stores it, and later calls reuse it.
        return currentCache ?: getOrCreateCache(cacheDirName).also {
            cache = it
        }
    }

    protected fun buildRetrofit(
        baseUrl: HttpUrl,
        initBuilder: (OkHttpClient.Builder) -> Unit,
        clientBuilder: OkHttpClient.Builder,
    ): Retrofit.Builder {
        // Runs before the cache is set, so any cache the caller configures here is replaced.
        initBuilder(clientBuilder)

        clientBuilder.cache(getCache())

        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(ScalarsConverterFactory.create())
            .baseUrl(baseUrl)
            .client(clientBuilder.build())
    }

    companion object {
        private val cacheDir = application.cacheDir

        // Default 10MB cache
        private const val cacheSizeBytes = 10L * 1024 * 1024

        private val baseCache: Cache = createCache("responses")

        private fun createCache(cacheDirName: String): Cache = Cache(File(cacheDir, cacheDirName), cacheSizeBytes)

        /**
         * "responses" always resolves to the single baseCache, so no two Cache objects open that
         * directory.
         */
        private fun getOrCreateCache(cacheDirName: String): Cache = if (cacheDirName == "responses") baseCache else createCache(cacheDirName)
    }
}
