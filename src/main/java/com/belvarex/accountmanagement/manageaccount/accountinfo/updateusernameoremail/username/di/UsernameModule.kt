/*
 * Builds the UpdateUsernameApi client from a Retrofit instance supplied by
 * ElevatedLoginRetrofitFactory. It targets the API host's base URL and uses signInClient to
 * configure the HTTP client.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.username.di

import com.squareup.moshi.Moshi
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.username.api.UpdateUsernameApi
import com.belvarex.foundation.auth.di.signInClient
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginRetrofitFactory
import com.belvarex.networking.Host
import retrofit2.converter.moshi.MoshiConverterFactory

class UsernameModule {

  /**
   * Each call builds a fresh Moshi instance with no custom adapters registered, and that instance
   * decodes the responses.
   */
  fun provideUpdateUsernameApi(retrofitFactory: ElevatedLoginRetrofitFactory): UpdateUsernameApi =
          retrofitFactory.getRetrofit(
                  Host.API.baseUrl,
                  MoshiConverterFactory.create(Moshi.Builder().build()),
                  initBuilder = ::signInClient
          ).create(UpdateUsernameApi::class.java)
}
