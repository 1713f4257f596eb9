/*
 * Builds the content hub's Retrofit service interfaces. Each provider asks the auth Retrofit
 * factory for a client on the CMX host's base URL, decodes bodies with the content hub Moshi
 * instance and adds a SettingAddress interceptor keyed by CONTENT_HUB_BASE_URL. It then creates
 * its own interface from that client, so a change to the host, converter or interceptor has to be
 * made in both providers.
 */
package com.belvarex.space.contenthub.common.dagger

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.space.contenthub.common.network.NetworkHelper
import com.belvarex.space.contenthub.landing.network.CoContentHubService
import com.belvarex.space.contenthub.landing.network.ContentHubService
import retrofit2.converter.moshi.MoshiConverterFactory

/** The networking setting that points the content hub's services at another base address (see SettingAddress). */
const val CONTENT_HUB_BASE_URL = "content_hub_base_url"

class ContentHubModule {

    fun provideContentHubService(retrofitFactory: AuthRetrofitFactory
    ): ContentHubService {
        return retrofitFactory.getRetrofit(
            Host.CMX.baseUrl,
            MoshiConverterFactory.create(NetworkHelper.getContentHubMoshi()),
            initBuilder = { it.addInterceptor(SettingAddress(CONTENT_HUB_BASE_URL)) }
        ).create(ContentHubService::class.java)
    }

    /**
     * Uses the same setup as provideContentHubService; only the created interface differs.
     */
    fun provideCoContentHubService(retrofitFactory: AuthRetrofitFactory
    ): CoContentHubService {
        return retrofitFactory.getRetrofit(
            Host.CMX.baseUrl,
            MoshiConverterFactory.create(NetworkHelper.getContentHubMoshi()),
            initBuilder = { it.addInterceptor(SettingAddress(CONTENT_HUB_BASE_URL)) }
        ).create(CoContentHubService::class.java)
    }

}
