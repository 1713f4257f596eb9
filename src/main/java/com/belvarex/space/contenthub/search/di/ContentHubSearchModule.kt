/*
 * Builds the search Retrofit service and wraps it in a use case. The service is the use case's
 * only dependency, so callers build the service first and pass it in.
 */
package com.belvarex.space.contenthub.search.di

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.mole.network.MoleMoshi
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.space.contenthub.common.dagger.CONTENT_HUB_BASE_URL
import com.belvarex.space.contenthub.common.network.NetworkHelper
import com.belvarex.space.contenthub.search.domain.ContentHubSearchUseCase
import com.belvarex.space.contenthub.search.network.ContentHubSearchService
import retrofit2.converter.moshi.MoshiConverterFactory

class ContentHubSearchModule {

  /**
   * Targets the CMX host, parses JSON with the content hub Moshi layered on MoleMoshi, and adds an
   * interceptor built from CONTENT_HUB_BASE_URL to the client.
   */
  fun provideContentHubSearchService(
    retrofitFactory: AuthRetrofitFactory
  ): ContentHubSearchService {
    return retrofitFactory.getRetrofit(
        Host.CMX.baseUrl,
        MoshiConverterFactory.create(NetworkHelper.getContentHubMoshi(MoleMoshi.create())),
        initBuilder = { it.addInterceptor(SettingAddress(CONTENT_HUB_BASE_URL)) }
    ).create(ContentHubSearchService::class.java)
  }

  /**
   * Returns a new use case on each call.
   */
  fun provideContentHubSearchUseCase(service: ContentHubSearchService) =
    ContentHubSearchUseCase(service)
}
