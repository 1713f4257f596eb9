/*
 * Builds the Retrofit interfaces for monthly pass activation status and account setup. Each
 * provider registers MoshiJsonFactory adapters for its own request and result types, wraps that
 * Moshi in a converter factory, and asks RetrofitFactory for a client on the API1_SVCS host. Each
 * client also gets a SettingAddress interceptor keyed by MONTHLY_PASS_BASE_URL. The providers
 * share no state and can be called in any order, and every call builds a new Moshi instance.
 */
package com.belvarex.growth.monthlypass.di

import com.squareup.moshi.Moshi
import com.belvarex.foundation.networking.retrofit.RetrofitFactory
import com.belvarex.growth.monthlypass.activation.data.MonthlyPassActivationApi
import com.belvarex.growth.monthlypass.activation.domain.model.ActivationStatusBody
import com.belvarex.growth.monthlypass.activation.domain.model.ActivationStatusResult
import com.belvarex.growth.monthlypass.setup.data.MonthlyPassSetupApi
import com.belvarex.growth.monthlypass.setup.domain.model.ActivationBody
import com.belvarex.growth.monthlypass.setup.domain.model.ActivationResult
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory


/**
 * The networking setting holding the base address of the monthly pass service (the activation status, the
 * account setup and the member's pass details), e.g. "http://localhost:8791"; unset, the service's own host is used.
 */
const val MONTHLY_PASS_BASE_URL = "monthly_pass_base_url"
internal class MonthlyPassModule {

    fun provideMonthlyPassActivationApi(
        retrofitFactory: RetrofitFactory
    ): MonthlyPassActivationApi {
        // Moshi.Builder.add ties each adapter to its exact class, so only ActivationStatusBody and
        // ActivationStatusResult go through MoshiJsonFactory here.
        val moshi = Moshi.Builder()
            .add(ActivationStatusBody::class.java, MoshiJsonFactory<ActivationStatusBody>().adapter)
            .add(ActivationStatusResult::class.java, MoshiJsonFactory<ActivationStatusResult>().adapter)
            .build()

        return retrofitFactory
            .getRetrofit(
                Host.API1_SVCS.baseUrl,
                arrayOf<Converter.Factory>(MoshiConverterFactory.create(moshi)),
                initBuilder = { it.addInterceptor(SettingAddress(MONTHLY_PASS_BASE_URL)) }
            )
            .create(MonthlyPassActivationApi::class.java)
    }

    /**
     * Mirrors the activation provider and differs only in the registered types and the created
     * interface, so a change to the host, converter or interceptor has to be made in both.
     */
    fun provideMonthlyPassSetupApi(
        retrofitFactory: RetrofitFactory
    ): MonthlyPassSetupApi {
        val moshi = Moshi.Builder()
            .add(ActivationBody::class.java, MoshiJsonFactory<ActivationBody>().adapter)
            .add(ActivationResult::class.java, MoshiJsonFactory<ActivationResult>().adapter)
            .build()

        return retrofitFactory
            .getRetrofit(
                Host.API1_SVCS.baseUrl,
                arrayOf<Converter.Factory>(MoshiConverterFactory.create(moshi)),
                initBuilder = { it.addInterceptor(SettingAddress(MONTHLY_PASS_BASE_URL)) }
            )
            .create(MonthlyPassSetupApi::class.java)
    }
}
