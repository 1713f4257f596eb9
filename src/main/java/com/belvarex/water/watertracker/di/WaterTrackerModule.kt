/*
 * Builds the water tracker's network service, repository and view-model factory by hand, with each
 * provider taking its dependencies as parameters. The service comes from the authenticated
 * Retrofit factory. The repository wraps that service together with the user manager. The
 * view-model factory bundles the use case, both UI mappers, the date manager and the
 * past-max-points use case.
 */
package com.belvarex.water.watertracker.di

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.cards.bit.domain.PastMaxPointsDateUseCase
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.networking.Host
import com.belvarex.water.watersummary.data.model.WaterSummaryUiModelMapper
import com.belvarex.water.watertracker.data.WaterTrackerRepository
import com.belvarex.water.watertracker.data.WaterTrackerRepositoryNetworkImpl
import com.belvarex.water.watertracker.data.WaterTrackerService
import com.belvarex.water.watertracker.data.model.WaterTrackerUiModelMapper
import com.belvarex.water.watertracker.domain.WaterTrackerUseCase
import com.belvarex.water.watersettings.di.WATER_BASE_URL
import com.belvarex.networking.okhttp.SettingAddress

internal class WaterTrackerModule {

    /**
     * Adds a SettingAddress interceptor for WATER_BASE_URL to the client builder before the
     * Retrofit instance for Host.CMX is made, so every call of the created service passes through
     * it.
     */
    fun provideWaterTrackerService(authRetrofitFactory: AuthRetrofitFactory): WaterTrackerService =
        authRetrofitFactory.getRetrofit(Host.CMX.baseUrl, initBuilder = { it.addInterceptor(SettingAddress(WATER_BASE_URL)) })
            .create(WaterTrackerService::class.java)

    /**
     * The implementation's constructor takes the service first, the reverse of this method's
     * parameter order.
     */
    fun provideWaterTrackerRepository(
        userManager: UserManager,
        waterTrackerService: WaterTrackerService
    ): WaterTrackerRepository = WaterTrackerRepositoryNetworkImpl(waterTrackerService, userManager)

    fun provideWaterTrackerViewModelFactory(
        useCase: WaterTrackerUseCase,
        trackerUiModelMapper: WaterTrackerUiModelMapper,
        summaryUiModelMapper: WaterSummaryUiModelMapper,
        trackerDateManager: TrackerDateManager,
        pastMaxPointsDateUseCase: PastMaxPointsDateUseCase
    ): WaterTrackerViewModelFactory =
        WaterTrackerViewModelFactory(
            useCase,
            trackerUiModelMapper,
            summaryUiModelMapper,
            trackerDateManager,
            pastMaxPointsDateUseCase
        )

}
