/*
 * Supplies the Dagger bindings behind the community user: JSON handling for CommunityUser and a
 * Retrofit service. The service comes from the auth Retrofit factory, so its requests use whatever
 * that factory and communityClient set up.
 */
package com.belvarex.community.user.di

import com.squareup.moshi.Moshi
import com.belvarex.community.client.communityClient
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.network.CommunityUserService
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.jsonmerger.JsonMerger
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.networking.Host
import dagger.Module
import dagger.Provides
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
abstract class CommunityUserModule {
    @Module
    companion object {
        /**
         * Creates an anonymous MoshiJsonFactory subclass bound to CommunityUser, with a Moshi
         * built here rather than injected.
         */
        @JvmStatic
        @Provides
        fun jsonFactory(): MoshiJsonFactory<CommunityUser> =
                object : MoshiJsonFactory<CommunityUser>(CommunityUser::class.java, Moshi.Builder().build()) {}

        /**
         * Each injection gets a new JsonMerger.Factory, because the method returns a fresh
         * instance on every call.
         */
        @JvmStatic
        @Provides
        fun userJsonMerger(): JsonMerger = JsonMerger.Factory()

        @JvmStatic
        @Provides
        fun provideCommunityUserService(retrofitFactory: AuthRetrofitFactory): CommunityUserService {
            // Targets the CONNECT host's base URL, decodes with a default Moshi converter, and
            // passes communityClient as initBuilder.
            return retrofitFactory.getRetrofit(Host.CONNECT.baseUrl, MoshiConverterFactory.create(), initBuilder = ::communityClient)
                    .create(CommunityUserService::class.java)
        }
    }
}
