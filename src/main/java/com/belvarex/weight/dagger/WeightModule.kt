/*
 * Provides the weight feature's shared objects: one Gson with a custom type adapter factory, three
 * Retrofit services built with that Gson, a repository over those services and the user manager,
 * and a resource provider tied to the application. Each object is marked @Singleton.
 */
package com.belvarex.weight.dagger

import android.app.Application

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.networking.util.Host
import com.belvarex.weight.common.IResourceProvider
import com.belvarex.weight.common.ResourceProvider
import com.belvarex.weight.common.data.WeightRepository
import com.belvarex.weight.common.service.CmxWeightService
import com.belvarex.weight.common.service.CoreMilestonesService
import com.belvarex.weight.common.service.CoreWeightService

import dagger.Provides
import javax.inject.Singleton

import retrofit2.converter.gson.GsonConverterFactory

class WeightModule {
    /**
     * The repository needs all three services, so each service is built before it.
     */
    @Provides
    @Singleton
    internal fun provideWeightRepository(cmxWeightService: CmxWeightService,
                                         coreWeightService: CoreWeightService,
                                         milestonesService: CoreMilestonesService,
                                         userManager: UserManager): WeightRepository =
            WeightRepository(cmxWeightService, coreWeightService, milestonesService, userManager)

    @Provides
    @Singleton
    internal fun provideIResourceProvider(application: Application): IResourceProvider =
            ResourceProvider(application)

    /**
     * Every service below parses through this Gson, so the adapter rules for weight models apply
     * to all of their responses.
     */
    @Provides
    @Singleton
    protected fun provideGson(): Gson =
            GsonBuilder().registerTypeAdapterFactory(WeightGsonTypeAdapterFactory.create()).create()

    /**
     * Only this service uses the CMX host; the milestone and core weight services share the
     * CHASSIS host.
     */
    @Provides
    @Singleton
    protected fun provideWeightService(retrofitFactory: AuthRetrofitFactory, gson: Gson): CmxWeightService =
            retrofitFactory.getRetrofit(Host.CMX.baseUrl, GsonConverterFactory.create(gson))
                    .create(CmxWeightService::class.java)

    /**
     * Builds its own Retrofit from the same factory and Gson, even though the host is the same as
     * the core weight service's.
     */
    @Provides
    @Singleton
    protected fun provideCoreMilestonesService(retrofitFactory: AuthRetrofitFactory, gson: Gson): CoreMilestonesService =
            retrofitFactory.getRetrofit(Host.CHASSIS.baseUrl, GsonConverterFactory.create(gson))
                    .create(CoreMilestonesService::class.java)

    @Provides
    @Singleton
    protected fun provideCoreWeightService(retrofitFactory: AuthRetrofitFactory, gson: Gson): CoreWeightService =
            retrofitFactory.getRetrofit(Host.CHASSIS.baseUrl, GsonConverterFactory.create(gson))
                    .create(CoreWeightService::class.java)
}
