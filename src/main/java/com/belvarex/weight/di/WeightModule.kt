/*
 * Supplies the weight feature's objects to Dagger: Retrofit service interfaces, the repository,
 * resource and entries providers, and a date manager. CmxWeightService is built from
 * AuthRetrofitFactory on the CMX host, and CoreMilestonesService on the CHASSIS host; both add a
 * SettingAddress interceptor keyed by WEIGHT_BASE_URL. CoreWeightService also uses CHASSIS but
 * without that interceptor, while WeightStatusService comes from the graph's plain Retrofit.
 * WeightRepository then combines these services with the entries provider, UserManager and the
 * milestones service. No provider carries a scope annotation, so Dagger runs each one whenever its
 * type is requested.
 */
package com.belvarex.weight.di

import android.app.Application
import com.belvarex.datamanager.weight.net.WeightStatsRepository
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.networking.Host
import com.belvarex.networking.Region
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.weight.common.IResourceProvider
import com.belvarex.weight.common.ResourceProvider
import com.belvarex.weight.common.data.WeightEntriesProvider
import com.belvarex.weight.common.data.WeightEntriesProviderImpl
import com.belvarex.weight.common.data.WeightRepository
import com.belvarex.weight.common.service.CmxWeightService
import com.belvarex.weight.common.service.CoreMilestonesService
import com.belvarex.weight.common.service.CoreWeightService
import com.belvarex.weight.common.service.WeightStatusService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.schedulers.Schedulers

/** Networking setting: the base address of the weight entries' service (unset: the CMX host). */
const val WEIGHT_BASE_URL = "weight_base_url"

/**
 * Weight feature dagger module, declaring all the things that the feature will use
 */
@Module
internal class WeightModule {

    /**
     * Only assembles the repository. The entries provider it receives is itself built on a
     * CmxWeightService from provideWeightService, so both the repository and the provider reach
     * the CMX-host service.
     */
    @Provides
    @JvmName("provideWeightRepository\$_weight")
    internal fun provideWeightRepository(cmxWeightService: CmxWeightService,
                                         coreWeightService: CoreWeightService,
                                         weightEntriesProvider: WeightEntriesProvider,
                                         weightStatusService: WeightStatusService,
                                         userManager: UserManager,
                                         milestonesService: CoreMilestonesService
    ): WeightRepository {
        return WeightRepository(cmxWeightService, coreWeightService, weightEntriesProvider, weightStatusService, userManager, milestonesService)
    }

    /** The milestones of the older weight journey (RxJava 1 calls), on the weight service's host. */
    @Provides
    @JvmName("provideCoreMilestonesService\$_weight")
    internal fun provideCoreMilestonesService(retrofitFactory: AuthRetrofitFactory): CoreMilestonesService =
            retrofitFactory
                    .getRetrofit(Host.CHASSIS.baseUrl, initBuilder = { it.addInterceptor(SettingAddress(WEIGHT_BASE_URL)) })
                    .newBuilder().addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io())).build()
                    .create(CoreMilestonesService::class.java)

    /**
     * Unlike provideCoreMilestonesService, no RxJava call adapter is added here; the factory's
     * Retrofit is used as it comes.
     */
    @Provides
    @JvmName("provideWeightService\$_weight")
    internal fun provideWeightService(retrofitFactory: AuthRetrofitFactory): CmxWeightService =
            retrofitFactory
                    .getRetrofit(Host.CMX.baseUrl, initBuilder = { it.addInterceptor(SettingAddress(WEIGHT_BASE_URL)) })
                    .create(CmxWeightService::class.java)

    /**
     * Same CHASSIS base as the milestones service, but no SettingAddress interceptor is added for
     * this one.
     */
    @Provides
    @JvmName("provideCoreWeightService\$_weight")
    internal fun provideCoreWeightService(retrofitFactory: AuthRetrofitFactory): CoreWeightService =
            retrofitFactory
                    .getRetrofit(Host.CHASSIS.baseUrl)
                    .create(CoreWeightService::class.java)

    /**
     * The resource provider is built from the Application rather than from an Activity.
     */
    @Provides
    @JvmName("provideIResourceProvider\$_weight")
    internal fun provideIResourceProvider(
            application: Application): IResourceProvider = ResourceProvider(application)

    /**
     * CmxWeightService comes from provideWeightService in this module. Region and
     * WeightStatsRepository are taken from the enclosing graph.
     */
    @Provides
    @JvmName("provideWeightEntriesProvider\$_weight")
    internal fun provideWeightEntriesProvider(
            cmxWeightService: CmxWeightService,
            region: Region,
            weightStatsRepository: WeightStatsRepository)
            : WeightEntriesProvider = WeightEntriesProviderImpl(
            cmxWeightService,
            region,
            weightStatsRepository)

    /**
     * Uses the graph's plain Retrofit rather than AuthRetrofitFactory, so its base address and
     * client are whatever that binding configures.
     */
    @Provides
    @JvmName("provideWeightStatusService\$_weight")
    internal fun provideWeightStatusService(retrofit: Retrofit): WeightStatusService =
            retrofit.create(WeightStatusService::class.java)

    @Provides
    fun provideTrackerDateManager(): TrackerDateManager {
        return TrackerDateManager()
    }
}
