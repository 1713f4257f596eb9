/*
 * Builds the ZpfService Retrofit client from the shared authenticated factory, using a Moshi
 * converter that includes ProgramPlan's JSON adapter factory.
 */
package com.belvarex.onboarding.zpfassessment.common.di

import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.food.zeropointfoods.di.ZPF_BASE_URL
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.onboarding.zpfassessment.displayprogramresults.data.ZpfService
import retrofit2.converter.moshi.MoshiConverterFactory

object ZpfServiceModule {
    @JvmStatic
    fun provideZpfService(authRetrofitFactory: AuthRetrofitFactory): ZpfService {
        // The client starts from the CMX host's base URL, and a SettingAddress interceptor
        // configured with ZPF_BASE_URL is added to its builder through initBuilder.
        return authRetrofitFactory.getRetrofit(
            Host.CMX.baseUrl,
            MoshiConverterFactory.create(
                Moshi.Builder()
                    .add(ProgramPlan.JsonFactory)
                    .build()
            ),
            initBuilder = { it.addInterceptor(SettingAddress(ZPF_BASE_URL)) }
        )
        .create(ZpfService::class.java)
    }
}
