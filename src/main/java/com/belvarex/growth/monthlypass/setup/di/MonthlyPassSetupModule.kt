/*
 * Dagger module that supplies the setup API. It builds a Gson instance with the AutoValue type
 * adapter factory, then asks the authenticated Retrofit factory for a client on the API1_SVCS host
 * that uses that converter.
 */
package com.belvarex.growth.monthlypass.setup.di

import com.google.gson.GsonBuilder
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.networking.util.Host
import com.belvarex.growth.common.model.AutoValueGsonTypeAdapterFactory
import com.belvarex.growth.monthlypass.setup.data.SetupMonthlyPassApi

import dagger.Module
import dagger.Provides

import retrofit2.converter.gson.GsonConverterFactory

@Module
abstract class MonthlyPassSetupModule {

  @Module
  companion object {
    @JvmStatic
    @Provides
    protected fun provideSetupMonthlyPassApi(authRetrofit: AuthRetrofitFactory): SetupMonthlyPassApi {
      // A new Gson is built each time this provider runs, and the registered factory serializes
      // the AutoValue request and response models.
      val gson = GsonBuilder()
          .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
          .create()
      return authRetrofit.getRetrofit(Host.API1_SVCS.baseUrl, GsonConverterFactory.create(gson))
          .create(SetupMonthlyPassApi::class.java)
    }
  }
}
