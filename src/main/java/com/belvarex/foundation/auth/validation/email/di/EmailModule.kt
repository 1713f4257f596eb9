/*
 * Builds the Retrofit service interfaces for email availability checks, email updates and elevated
 * login, each from a different Retrofit factory that the caller passes in. Every method targets
 * Host.API.baseUrl and passes ::signInClient as the client builder hook, so the three APIs share
 * the same client setup and differ only in factory and JSON conversion. The validation and update
 * APIs share one Moshi instance that can read Rule, while elevated login builds its own Moshi for
 * ElevatedLoginResponse.
 */
package com.belvarex.foundation.auth.validation.email.di

import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.di.signInClient
import com.belvarex.foundation.auth.login.networking.AccountRetrofitFactory
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginApi
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginResponse
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginRetrofitFactory
import com.belvarex.foundation.auth.validation.Rule
import com.belvarex.foundation.auth.validation.email.EmailValidationApi
import com.belvarex.foundation.auth.validation.email.UpdateUserEmailApi
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.networking.Host
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Provides the Retrofit APIs for email
 */

class EmailModule {

    /**
     * Shared by the validation and update APIs; the registered adapter lets Rule values in their
     * bodies be converted through MoshiJsonFactory.
     */
    private val moshi = Moshi.Builder()
            .add(Rule::class.java, MoshiJsonFactory<Rule>().adapter)
            .build()

    fun provideElevatedLoginApi(retrofitFactory: AuthRetrofitFactory): ElevatedLoginApi {
        val moshi = Moshi.Builder()
                .add(ElevatedLoginResponse::class.java, MoshiJsonFactory<ElevatedLoginResponse>().adapter).build()
        return retrofitFactory.getRetrofit(Host.API.baseUrl, MoshiConverterFactory.create(moshi), initBuilder = ::signInClient).create(ElevatedLoginApi::class.java)
    }


    fun provideEmailValidationApi(retrofitFactory: AccountRetrofitFactory): EmailValidationApi {
        return retrofitFactory.getRetrofit(Host.API.baseUrl, MoshiConverterFactory.create(moshi), initBuilder = ::signInClient).create(EmailValidationApi::class.java)
    }

    fun provideUpdateUserEmailApi(retrofitFactory: ElevatedLoginRetrofitFactory): UpdateUserEmailApi {
        return retrofitFactory.getRetrofit(
                Host.API.baseUrl,
                MoshiConverterFactory.create(moshi),
                initBuilder = ::signInClient
        ).create(UpdateUserEmailApi::class.java)
    }
}
