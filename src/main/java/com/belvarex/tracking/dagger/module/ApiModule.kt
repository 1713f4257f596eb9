/*
 * Provides the search analytics Retrofit service through the authenticated Retrofit factory, with
 * a Moshi converter that knows the browsed-item and tracked-item adapters. The base Moshi comes
 * from the graph, and an interceptor keyed by the base address setting is added through the
 * factory's builder hook.
 */
package com.belvarex.tracking.dagger.module

import com.belvarex.networking.okhttp.SettingAddress
import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.tracking.analytics.models.BrowsedItemJsonAdapter
import com.belvarex.tracking.analytics.models.TrackedItemJsonAdapter
import com.belvarex.tracking.analytics.network.SearchAnalyticsService
import dagger.Module
import dagger.Provides
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

/** Networking setting: the search analytics service's base address, e.g. "http://localhost:8796"; unset, the CMX host. */
const val SEARCH_ANALYTICS_BASE_URL = "search_analytics_base_url"

@Module
class ApiModule {

  @Provides
  @JvmName("provideSearchAnalyticsService\$_tracking")
  internal fun provideSearchAnalyticsService(
    moshi: Moshi,
    browsedItemJsonAdapter: BrowsedItemJsonAdapter,
    trackedItemJsonAdapter: TrackedItemJsonAdapter,
    authRetrofitFactory: AuthRetrofitFactory
  ): SearchAnalyticsService {
    // newBuilder copies the injected Moshi, so the two adapters apply only to this service's
    // converter and the shared instance stays unchanged. Host.CMX.baseUrl is the fixed base handed
    // to Retrofit.
    return authRetrofitFactory.getRetrofit(Host.CMX.baseUrl, arrayOf<Converter.Factory>(MoshiConverterFactory.create(
      moshi.newBuilder()
        .add(browsedItemJsonAdapter)
        .add(trackedItemJsonAdapter)
        .build()
    )), initBuilder = { it.addInterceptor(SettingAddress(SEARCH_ANALYTICS_BASE_URL)) })
      .create(SearchAnalyticsService::class.java)
  }
}
