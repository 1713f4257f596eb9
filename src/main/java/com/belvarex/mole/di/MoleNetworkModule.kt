/*
 * Supplies Mole's network-side bindings: two Retrofit services from the shared auth factory, an
 * SSE repository and heartbeat connector built on the SSE service, a data-store-backed project
 * cache, one login event tracker, two lifecycle callbacks assembled from these, and the content
 * and search repositories. Bindings marked @Singleton are built once per component instance and
 * shared by everything injected from it. The two repositories are unscoped, so each injection
 * creates a new one around the same service and cache.
 */
package com.belvarex.mole.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.di.AppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.appsession.currentSession
import com.belvarex.mole.api.Cache
import com.belvarex.mole.api.MoleCache
import com.belvarex.mole.api.MoleContentRepository
import com.belvarex.mole.api.MoleRepository
import com.belvarex.mole.api.MoleService
import com.belvarex.mole.api.moleJson
import com.belvarex.mole.api.model.cache.CacheableMoleProjectResponse
import com.belvarex.mole.api.sse.MoleSseRepository
import com.belvarex.mole.api.sse.SseConnector
import com.belvarex.mole.api.sse.SseHeartbeatData
import com.belvarex.mole.api.sse.SseRepository
import com.belvarex.mole.api.sse.SseService
import com.belvarex.mole.cache.moleDataStore
import com.belvarex.mole.callbacks.MoleCacheLifecycleCallbacks
import com.belvarex.mole.callbacks.MoleLoginEventTracker
import com.belvarex.mole.callbacks.MoleLoginPluginEventTracker
import com.belvarex.mole.callbacks.MoleSseLifecycleCallbacks
import com.belvarex.mole.search.data.repository.MoleSearchRepository
import com.belvarex.mole.search.data.repository.SearchRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import com.belvarex.networking.okhttp.SettingAddress
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The networking setting that holds the content server's base address, e.g. "http://localhost:8795"
 * (read on each request); unset, the Mole environment's host is used.
 */
const val MOLE_BASE_URL = "mole_base_url"

@Module
class MoleNetworkModule {
    @Provides
    @Singleton
    fun provideMoleService(authRetrofitFactory: AuthRetrofitFactory): MoleService {
        // The base URL is read from MoleEnvHolder once, when this singleton is first built; a
        // later environment change leaves this Retrofit's base URL unchanged.
        val moleRetrofit = authRetrofitFactory.getRetrofit(
            MoleEnvHolder.currentMoleEnv.url,
            moleJson.asConverterFactory("application/json".toMediaType())
        ) {
            // OkHttp runs application interceptors in list order, so MoleUrlInterceptor sees each
            // request before SettingAddress does.
            it.interceptors().add(MoleUrlInterceptor())
            it.interceptors().add(SettingAddress(MOLE_BASE_URL))
        }

        return moleRetrofit.create(MoleService::class.java)
    }

    @Provides
    @Singleton
    fun provideSseService(authRetrofitFactory: AuthRetrofitFactory): SseService {
        val moleRetrofit = authRetrofitFactory.getRetrofit(
            MoleEnvHolder.currentMoleEnv.url,
            moleJson.asConverterFactory("application/json".toMediaType())
        ) { it.apply {
            // HTTP/2 is preferred, with HTTP/1.1 as fallback; OkHttp rejects a protocol list
            // lacking HTTP/1.1 unless it is prior-knowledge-only.
            protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
            // Any logging interceptor the factory added is dropped and replaced by one at BASIC
            // level, which logs request and response lines but never reads the body of the event
            // stream.
            interceptors().removeAll { it is HttpLoggingInterceptor }
            // At index 0 it logs each request before the later interceptors rewrite its address.
            interceptors().add(0, HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
            interceptors().add(MoleUrlInterceptor())
            interceptors().add(SettingAddress(MOLE_BASE_URL))
        } }

        return moleRetrofit.create(SseService::class.java)
    }

    @Provides
    @Singleton
    fun provideMoleSseLifecycleCallbacks(
        moleLoginEventTracker: MoleLoginEventTracker,
        moleSseHeartbeatConnector: SseConnector<SseHeartbeatData>
    ): MoleSseLifecycleCallbacks =
        MoleSseLifecycleCallbacks(
            moleLoginEventTracker,
            moleSseHeartbeatConnector
        )

    @Provides
    @Singleton
    fun provideMoleCacheLifecycleCallbacks(
        moleCache: Cache<CacheableMoleProjectResponse>,
        moleLoginEventTracker: MoleLoginEventTracker
    ): MoleCacheLifecycleCallbacks =
        MoleCacheLifecycleCallbacks(
            moleCache,
            moleLoginEventTracker
        )

    /**
     * One tracker instance is shared by both lifecycle callbacks.
     */
    @Provides
    @Singleton
    fun providesMoleLoginEventTracker(): MoleLoginEventTracker =
        MoleLoginPluginEventTracker()

    @Provides
    @Singleton
    fun providesMoleSseHeartbeatConnector(
        moleSseRepository: SseRepository<SseHeartbeatData>
    ): SseConnector<SseHeartbeatData> =
        SseConnector(
            moleSseRepository,
        )

    @Provides
    @Singleton
    fun provideSseRepository(
        sseService: SseService
    ): SseRepository<SseHeartbeatData> =
        MoleSseRepository(
            sseService
        )

    /**
     * A single cache over moleDataStore backs both lifecycle callbacks and the two repositories.
     */
    @Provides
    @Singleton
    fun provideMoleCache(): Cache<CacheableMoleProjectResponse> =
        MoleCache(moleDataStore)

    /**
     * The session is passed as a bound reference, so the repository reads the application's
     * current session each time it invokes it, not a value fixed at injection.
     */
    @Provides
    fun provideMoleRepository(
        moleService: MoleService,
        appComponent: AppComponent,
        moleCache: Cache<CacheableMoleProjectResponse>
    ): MoleRepository =
        MoleContentRepository(
            moleService,
            moleCache,
            appComponent.context().getBaseApplication()::currentSession
        )

    /**
     * Takes the same inputs as provideMoleRepository, so search shares the service and cache
     * instance with content.
     */
    @Provides
    fun provideSearchRepository(
        moleService: MoleService,
        appComponent: AppComponent,
        moleCache: Cache<CacheableMoleProjectResponse>
    ): SearchRepository =
        MoleSearchRepository(
            moleService,
            moleCache,
            appComponent.context().getBaseApplication()::currentSession
        )
}
