/*
 * Dagger module that wires the trends service, its repository, the pillars cache and the pillar
 * provider. The service comes from AuthRetrofitFactory aimed at Host.API, with a SettingAddress
 * interceptor keyed by GLOBAL_TRACKING_BASE_URL. The repository combines that service, the
 * GlobalTrackingCache object and a reference to the current session lookup.
 */
package com.belvarex.tracking.global.di

import com.belvarex.networking.okhttp.SettingAddress
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.appsession.currentSession
import com.belvarex.datetime.DateRepository
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.di.AppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.networking.Host
import com.belvarex.tracking.global.data.Cache
import com.belvarex.tracking.global.data.CacheableTrackingPillars
import com.belvarex.tracking.global.data.GlobalTrackingCache
import com.belvarex.tracking.global.data.GlobalTrackingRepository
import com.belvarex.tracking.global.data.GlobalTrackingService
import com.belvarex.tracking.global.domain.GlobalTrackingPillarsProvider
import dagger.Module
import dagger.Provides
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter

/** Networking setting: the trends service's base address (this machine's stand-in in tests); unset, Host.API. */
const val GLOBAL_TRACKING_BASE_URL = "global_tracking_base_url"

@Module
internal class GlobalTrackingModule {

    @Provides
    fun provideGlobalTrackingService(
        authRetrofitFactory: AuthRetrofitFactory
    ): GlobalTrackingService {
        // ignoreUnknownKeys skips response fields that the data classes lack instead of failing
        // the decode.
        val networkJson = Json { ignoreUnknownKeys = true }
        // Only one converter factory is registered, so GlobalTrackingService bodies are handled by
        // the kotlinx JSON converter as application/json.
        return authRetrofitFactory.getRetrofit(
            Host.API.baseUrl,
            arrayOf<Converter.Factory>(networkJson.asConverterFactory("application/json".toMediaType())),
            initBuilder = { it.addInterceptor(SettingAddress(GLOBAL_TRACKING_BASE_URL)) }
        )
            .create(GlobalTrackingService::class.java)
    }

    /**
     * DateRepository is provided as the object itself, so every injection receives the same
     * instance.
     */
    @Provides
    fun provideDateRepository(): DateRepository = DateRepository

    /**
     * JvmName pins the JVM name of this internal function to the mangled form Kotlin uses for
     * internal members. currentSession is passed as a bound function reference, so the repository
     * reads the session whenever it invokes it rather than once at injection.
     */
    @Provides
    @JvmName("provideGlobalTrackingRepository\$_global_tracking")
    internal fun provideGlobalTrackingRepository(
        globalTrackingService: GlobalTrackingService,
        globalTrackingCache: Cache<CacheableTrackingPillars>,
        appComponent: AppComponent
    ) = GlobalTrackingRepository(
        globalTrackingService,
        globalTrackingCache,
        appComponent.context().getBaseApplication()::currentSession
    )

    /**
     * Every request for Cache<CacheableTrackingPillars> yields the same GlobalTrackingCache
     * object, so all holders share one cache.
     */
    @Provides
    @JvmName("provideGlobalTrackingCache\$_global_tracking")
    internal fun provideGlobalTrackingCache(): Cache<CacheableTrackingPillars> = GlobalTrackingCache

    /**
     * The user manager and user preferences manager come from the app component, not from this
     * module.
     */
    @Provides
    @JvmName("provideGlobalTrackingPillarProvider\$_global_tracking")
    internal fun provideGlobalTrackingPillarProvider(appComponent: AppComponent) =
        GlobalTrackingPillarsProvider(appComponent.userManager(), appComponent.userPreferencesManager())
}
