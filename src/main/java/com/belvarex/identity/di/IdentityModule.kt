/*
 * Supplies the identity feature's Dagger bindings: a Retrofit IdentityService, the clock used for
 * timestamps, and IdentityPreferences. Everything comes from the companion object's static
 * providers, so the abstract class itself declares nothing.
 */
package com.belvarex.identity.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.di.signInClient
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.identity.data.IdentityPreferences
import com.belvarex.identity.data.IdentityService
import com.belvarex.identity.data.IdentityJson
import com.belvarex.networking.Host
import dagger.Module
import dagger.Provides
import kotlinx.datetime.Clock
import okhttp3.MediaType.Companion.toMediaType

@Module
@Suppress("TooManyFunctions")
internal abstract class IdentityModule {

    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideCommunityUserService(retrofitFactory: AuthRetrofitFactory): IdentityService {
            // Posted beside sign-in, so the sign-in setting points it too. Uses the shared
            // identityJson configuration so request and response bodies are serialized as JSON with
            // one consistent set of rules.
            return retrofitFactory.getRetrofit(
                Host.API.baseUrl,
                IdentityJson.asConverterFactory("application/json".toMediaType()),
                initBuilder = ::signInClient
            ).create(IdentityService::class.java)
        }

        @Provides
        @JvmName("provideClock\$_identity")
        internal fun provideClock(): Clock = Clock.System

        @Provides
        fun provideIdentityPreferences(userPreferencesManager: UserPreferencesManager): IdentityPreferences {
            // A thin wrapper over the user preferences manager, where the login-timestamp flag
            // lives.
            return IdentityPreferences(userPreferencesManager)
        }
    }
}
