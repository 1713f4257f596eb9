/*
 * Provides the login entry point API under LoginScope. It is built through the account Retrofit
 * factory with a Moshi converter that has an explicitly registered adapter for the username-email
 * check response.
 */
package com.belvarex.login.regularlogin.di

import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.di.signInClient
import com.belvarex.foundation.auth.login.networking.AccountRetrofitFactory
import com.belvarex.login.networking.LoginEntryPointApi
import com.belvarex.login.regularlogin.domain.regularlogin.VerifyUsernameEmailLinkResponse
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.networking.Host
import dagger.Module
import dagger.Provides
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
internal class LoginModule {

    @Provides
    @LoginScope
    @JvmName("provideLoginEntryPointApi\$_login")
    internal fun provideLoginEntryPointApi(retrofitFactory: AccountRetrofitFactory): LoginEntryPointApi {
        // Only VerifyUsernameEmailLinkResponse is registered explicitly here. Every other body
        // type is resolved by this Moshi's default adapter lookup.
        val customMoshi = Moshi.Builder()
            .add(
                VerifyUsernameEmailLinkResponse::class.java,
                object : MoshiJsonFactory<VerifyUsernameEmailLinkResponse>(
                    VerifyUsernameEmailLinkResponse::class.java,
                    Moshi.Builder().build()
                ) {}.adapter
            ).build()

        // The base URL comes from the API host, and signInClient is passed to the factory as its
        // initBuilder.
        return retrofitFactory.getRetrofit(
            Host.API.getBaseUrl().build(),
            MoshiConverterFactory.create(customMoshi),
            initBuilder = ::signInClient
        ).create(LoginEntryPointApi::class.java)
    }
}
