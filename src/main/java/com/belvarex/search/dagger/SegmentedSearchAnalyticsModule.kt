/*
 * Tells the dependency graph how to build the search's two network services and the click helper
 * that uses one of them. Each service comes from the shared auth Retrofit factory with a Moshi
 * converter; one is aimed at the API host and the other at the CMX host.
 */
package com.belvarex.search.dagger

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.search.analytics.algoliasearch.AlgoliaSearchClickAnalyticsHelper
import com.belvarex.search.analytics.algoliasearch.ClickAnalyticsService
import com.belvarex.search.retrofit.SegmentedSearchPersonalizationService
import dagger.Module
import dagger.Provides
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** The networking setting that holds the food search service's base address (e.g. a stand-in's); unset, its host. */
const val FOOD_SEARCH_BASE_URL = "food_search_base_url"

@Module
class SegmentedSearchAnalyticsModule {
    /**
     * This has no scope, so each request yields a new service. The interceptor is given the
     * setting name that holds the base address.
     */
    @Provides
    fun provideSegmentedSearchPersonalizationService(authRetrofitFactory: AuthRetrofitFactory): SegmentedSearchPersonalizationService =
            authRetrofitFactory.getRetrofit(Host.API.baseUrl, MoshiConverterFactory.create(),
                    initBuilder = { it.addInterceptor(SettingAddress(FOOD_SEARCH_BASE_URL)) })
                    .create(SegmentedSearchPersonalizationService::class.java)


    /**
     * Rebuilds the Retrofit with an RxJava2 call adapter so this service's methods can return Rx
     * types.
     */
    @Provides
    fun provideClickAnalyticsService(authRetrofitFactory: AuthRetrofitFactory): ClickAnalyticsService =
            authRetrofitFactory.getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create())
                    .newBuilder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ClickAnalyticsService::class.java)

    @Provides
    fun provideClickAnalyticsHelper(clickAnalyticsService: ClickAnalyticsService): AlgoliaSearchClickAnalyticsHelper {
        return AlgoliaSearchClickAnalyticsHelper(clickAnalyticsService)
    }
}
