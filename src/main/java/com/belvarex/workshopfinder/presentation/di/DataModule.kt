/*
 * Providers that build the workshop finder repository and service for injection. This service
 * provider differs from the WorkshopFinderService companion in two ways: it decodes with Moshi,
 * and its base address can be overridden by a networking setting.
 */
package com.belvarex.workshopfinder.presentation.di

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.networking.NetworkingSettings
import com.belvarex.workshopfinder.network.repository.WorkshopFinderRepositoryImpl
import com.belvarex.workshopfinder.network.service.WorkshopFinderService
import com.belvarex.workshopfinder.repository.WorkshopFinderRepository
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import retrofit2.converter.moshi.MoshiConverterFactory

/** The networking setting that, when set, holds the workshop finder service's base address. */
const val WORKSHOP_FINDER_BASE_URL = "workshop_finder_base_url"

internal object DataModule {

    @JvmName("provideWorkshopFinderRepository\$_workshopfinder_presentation")
    internal fun provideWorkshopFinderRepository(
        workshopFinderService: WorkshopFinderService,
        dispatcher: CoroutineDispatcher
    ): WorkshopFinderRepository {
        // The dispatcher is whatever the caller injects, such as the IO dispatcher from
        // WorkshopFinderModule.
        return WorkshopFinderRepositoryImpl(workshopFinderService, dispatcher)
    }

    @JvmName("provideWorkshopFinderService\$_workshopfinder_presentation")
    internal fun provideWorkshopFinderService(retrofitFactory: AuthRetrofitFactory): WorkshopFinderService {
        // Responses are decoded with Moshi here, so the kotlinx json settings in the service
        // companion do not apply to services built by this provider.
        val factory = MoshiConverterFactory.create()
        // If the setting is missing or is not a valid HTTP URL, toHttpUrlOrNull yields null and
        // the API1_SVCS address is used. For example, a setting of "not a url" falls back to that
        // default.
        return retrofitFactory.getRetrofit(
            NetworkingSettings.getStringOrNull(WORKSHOP_FINDER_BASE_URL)?.toHttpUrlOrNull() ?: Host.API1_SVCS.baseUrl, factory
        ).create(WorkshopFinderService::class.java)
    }

}
