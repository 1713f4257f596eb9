package com.belvarex.workshopfinder.presentation.di

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.workshopfinder.network.repository.WorkshopFinderRepositoryImpl
import com.belvarex.workshopfinder.network.service.WorkshopFinderService
import com.belvarex.workshopfinder.repository.WorkshopFinderRepository
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.converter.moshi.MoshiConverterFactory

internal object DataModule {

    /**
     * The dispatcher is handed to the repository, which decides where the network calls run.
     */
    internal fun provideWorkshopFinderRepository(
        workshopFinderService: WorkshopFinderService,
        dispatcher: CoroutineDispatcher
    ): WorkshopFinderRepository {
        return WorkshopFinderRepositoryImpl(workshopFinderService, dispatcher)
    }

    /**
     * Builds a second service instance with Moshi instead of the kotlinx Json in the service
     * companion, so the lenient key options there do not apply to responses parsed here.
     */
    internal fun provideWorkshopFinderService(retrofitFactory: AuthRetrofitFactory): WorkshopFinderService {
        val factory = MoshiConverterFactory.create()
        return retrofitFactory.getRetrofit(
            Host.API1_SVCS.baseUrl, factory
        ).create(WorkshopFinderService::class.java)
    }

}
