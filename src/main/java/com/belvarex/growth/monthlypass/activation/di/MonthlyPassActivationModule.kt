/*
 * Builds the activation API by getting a Retrofit instance from RetrofitFactory with the API1_SVCS
 * base URL, a Gson converter and a SettingAddress interceptor built with MONTHLY_PASS_BASE_URL,
 * then creating the interface implementation from it.
 */
package com.belvarex.growth.monthlypass.activation.di

import com.google.gson.GsonBuilder
import com.belvarex.foundation.networking.retrofit.RetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.growth.monthlypass.di.MONTHLY_PASS_BASE_URL
import com.belvarex.growth.monthlypass.activation.data.ActivateMonthlyPassApi
import retrofit2.converter.gson.GsonConverterFactory

abstract class MonthlyPassActivationModule {
    companion object {
        /**
         * JvmStatic exposes this companion function as a static method on
         * MonthlyPassActivationModule for Java callers.
         */
        @JvmStatic
        protected fun provideActivateMonthlyPassApi(retrofit: RetrofitFactory): ActivateMonthlyPassApi {
            val activateMonthlyPassApi: ActivateMonthlyPassApi
            // The body and result are Kotlin data classes, which Gson reads by reflection.
            val gson = GsonBuilder()
              .create()
            val api = Host.API1_SVCS.baseUrl
            // The interceptor is added through initBuilder, so it applies to calls made through
            // this Retrofit instance.
            activateMonthlyPassApi =
                retrofit.getRetrofit(api, GsonConverterFactory.create(gson), initBuilder = { it.addInterceptor(SettingAddress(MONTHLY_PASS_BASE_URL)) })
                  .create(ActivateMonthlyPassApi::class.java)

            return activateMonthlyPassApi
        }
    }
}
