/*
 * Supplies the RSVP feature's objects to Dagger. These are a Retrofit service for the RSVP API, a
 * cache of workshop details backed by a DataStore file, a repository that combines both with the
 * current session, and the view model built on a use case. None of the providers is scoped, so
 * each injection gets a new object. The cache objects share state only through the one DataStore
 * that all of them wrap.
 */
package com.belvarex.workshop.rsvp.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.appsession.currentSession
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.di.AppComponent
import com.belvarex.networking.Host
import com.belvarex.networking.Region
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.workshop.rsvp.api.Cache
import com.belvarex.workshop.rsvp.api.CacheableWorkshopDetails
import com.belvarex.workshop.rsvp.api.WorkshopRsvpCache
import com.belvarex.workshop.rsvp.api.WorkshopRsvpRepository
import com.belvarex.workshop.rsvp.api.WorkshopRsvpService
import com.belvarex.workshop.rsvp.callbacks.WorkshopRsvpCacheLifecycleCallbacks
import com.belvarex.workshop.rsvp.callbacks.WorkshopRsvpCacheLogoutPlugin
import com.belvarex.workshop.rsvp.ui.UpcomingWorkshopUseCase
import com.belvarex.workshop.rsvp.ui.UpcomingWorkshopViewModel

import dagger.Module
import dagger.Provides

import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType

/** The networking setting that holds the RSVP service's base address (e.g. "http://localhost:8799"); unset, its host. */
const val RSVP_BASE_URL = "rsvp_base_url"

/**
 * The dataStore delegate holds one DataStore per process for this file. A corrupt file is replaced
 * with null data, so the cache reads as empty instead of failing.
 */
val Context.workshopRsvpDataStore: DataStore<CacheableWorkshopDetails?> by dataStore(
    fileName = "workshopRsvpCache",
    serializer = CacheableWorkshopDetails.Serializer,
    corruptionHandler = ReplaceFileCorruptionHandler { null },
)

@Module
class WorkshopRsvpModule {
    @Provides
    fun provideWorkshopRsvpService(authRetrofitFactory: AuthRetrofitFactory): WorkshopRsvpService {
        val converters = arrayOf(
            Json {
                // Unknown keys are skipped, so responses that carry fields the models lack still
                // deserialize.
                ignoreUnknownKeys = true
            }.asConverterFactory("application/json".toMediaType()),
        )
        // The base address is built with the region forced to the United States, regardless of the
        // user's region.
        val url = Host.RSVP_API
            .getBaseUrl(forceRegion = Region.UNITED_STATES)
            .build()
        // The interceptor is added through the auth factory's client-builder callback and is keyed
        // on the RSVP_BASE_URL setting.
        return authRetrofitFactory
            .getRetrofit(url, converters) { it.addInterceptor(SettingAddress(RSVP_BASE_URL)) }
            .create(WorkshopRsvpService::class.java)
    }

    @Provides
    @JvmName("provideWorkshopRsvpCache\$_workshop_rsvp")
    internal fun provideWorkshopRsvpCache(appComponent: AppComponent): Cache<CacheableWorkshopDetails> {
        // Every cache built here wraps the same process-wide DataStore from the app context, so
        // separate cache objects read and write one file.
        val context = appComponent.context()
        return WorkshopRsvpCache(context.workshopRsvpDataStore)
    }

    @Provides
    @JvmName("provideWorkshopRsvpRepository\$_workshop_rsvp")
    internal fun provideWorkshopRsvpRepository(
        workshopRsvpService: WorkshopRsvpService,
        workshopRsvpCache: Cache<CacheableWorkshopDetails>,
        appComponent: AppComponent,
    ): WorkshopRsvpRepository {
        val application = appComponent.context().getBaseApplication()
        // currentSession is passed as a bound function reference, so the repository gets the
        // session at each call instead of a value captured when it is built.
        return WorkshopRsvpRepository(workshopRsvpService, workshopRsvpCache, application::currentSession)
    }

    @Provides
    fun provideUpcomingWorkshopViewModel(
        upcomingWorkshopUseCase: UpcomingWorkshopUseCase,
        appComponent: AppComponent,
    ): UpcomingWorkshopViewModel {
        // The user manager comes from the app component, not from this module.
        return UpcomingWorkshopViewModel(upcomingWorkshopUseCase, appComponent.userManager())
    }

    @Provides
    @JvmName("provideWorkshopRsvpCacheLifecycleCallbacks\$_workshop_rsvp")
    internal fun provideWorkshopRsvpCacheLifecycleCallbacks(
        cache: Cache<CacheableWorkshopDetails>,
    ): WorkshopRsvpCacheLifecycleCallbacks {
        // This cache wraps the same DataStore the repository reads, so the callbacks act on that
        // data.
        return WorkshopRsvpCacheLifecycleCallbacks(cache)
    }

    @Provides
    @JvmName("provideWorkshopRsvpCacheLogoutPlugin\$_workshop_rsvp")
    internal fun provideWorkshopRsvpCacheLogoutPlugin(
        cache: Cache<CacheableWorkshopDetails>,
    ): WorkshopRsvpCacheLogoutPlugin {
        // The plugin gets its own cache object, but it works on the same stored file as the
        // repository and the lifecycle callbacks.
        return WorkshopRsvpCacheLogoutPlugin(cache)
    }
}
