/*
 * Wires the milestone network client and the repository for dependency injection. The service is
 * created by the authenticated Retrofit factory with a Moshi converter, and the repository is
 * built from that service together with the user manager.
 */
package com.belvarex.weightmilestone.di

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.networking.Host
import com.belvarex.weightmilestone.data.repository.WeightMilestoneRepository
import com.belvarex.weightmilestone.data.repository.WeightMilestoneRepositoryImp
import com.belvarex.weightmilestone.data.services.WeightMilestoneService
import dagger.Module
import dagger.Provides
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory
import com.belvarex.networking.okhttp.SettingAddress

/** Networking setting: the base address of the weight milestone service (unset: the API host). */
const val WEIGHT_MILESTONE_BASE_URL = "weight_milestone_base_url"

/**
 * Weight milestone library main module dependency graph for dependency injection.
 */
@Module
internal class WeightMilestoneModule {

    /**
     * This binding has no scope annotation, so Dagger runs it for every dependent that needs the
     * service and creates a new client proxy each time.
     */
    @Provides
    @JvmName("provideWeightMilestoneService\$_weight_milestone")
    internal fun provideWeightMilestoneService(authRetrofitFactory: AuthRetrofitFactory): WeightMilestoneService {
        // Requests go to the API host by default. The added interceptor receives the
        // WEIGHT_MILESTONE_BASE_URL setting key, so an address stored under that key can be used
        // instead.
        return authRetrofitFactory.getRetrofit(Host.API.baseUrl, arrayOf<Converter.Factory>(MoshiConverterFactory.create()),
            initBuilder = { it.addInterceptor(SettingAddress(WEIGHT_MILESTONE_BASE_URL)) })
            .create(WeightMilestoneService::class.java)
    }

    /**
     * This binding is also unscoped, so each injection point that asks for the repository gets its
     * own instance.
     */
    @Provides
    @JvmName("provideWeightMileStoneRepository\$_weight_milestone")
    internal fun provideWeightMileStoneRepository(
        milestonesService: WeightMilestoneService,
        userManager: UserManager
    ): WeightMilestoneRepository = WeightMilestoneRepositoryImp(milestonesService, userManager)
}
