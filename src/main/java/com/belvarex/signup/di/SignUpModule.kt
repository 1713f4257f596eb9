/*
 * Builds the sign-up networking pieces: one shared Moshi instance with dedicated PlanModel and
 * RegistrationResult adapters, and three Retrofit API interfaces whose base URL is resolved by
 * signUpBaseUrl when each is created. Each provider takes a different Retrofit factory type, and
 * only the purchase acknowledgement API changes the client's timeouts.
 */
package com.belvarex.signup.di

import android.app.Application

import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.login.networking.AccountRetrofitFactory
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.networking.retrofit.RetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.signup.LocalPlansProvider
import com.belvarex.signup.account.domain.model.RegistrationResult
import com.belvarex.signup.common.api.AckPurchaseApi
import com.belvarex.signup.common.api.RegistrationApi
import com.belvarex.signup.common.api.RegistrationRulesApi
import com.belvarex.signup.planselection.domain.PlanModel

import com.belvarex.networking.NetworkingSettings
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The networking setting that points the sign-up service (registration rules, registration, purchase
 * activation) at another base address, e.g. "http://localhost:8790"; unset, the service's own host.
 */
const val SIGN_UP_BASE_URL = "sign_up_base_url"

/**
 * Falls back to Host.API.baseUrl both when the setting is unset and when its value does not parse
 * as an HttpUrl, because toHttpUrlOrNull returns null on malformed input; the setting is read on
 * every call, so a change affects only APIs created afterwards.
 */
private fun signUpBaseUrl() = NetworkingSettings.getStringOrNull(SIGN_UP_BASE_URL)?.toHttpUrlOrNull() ?: Host.API.baseUrl

/**
 * The two custom adapters are each produced from a fresh default Moshi, not from the configured
 * instance they are added to.
 */
class SignUpModule {
    // Moshi with dedicated adapters for plan and registration payloads
    private val moshi: Moshi = Moshi.Builder()
        .add(PlanModel::class.java, PlanModelMoshiFactory(Moshi.Builder().build(), PlanModel::class.java).adapter)
        .add(RegistrationResult::class.java, RegistrationResultMoshiFactory(Moshi.Builder().build(), RegistrationResult::class.java).adapter)
        .build()

    fun provideLocalPlans(app: Application) = LocalPlansProvider(app)

    /**
     * Every provider wraps the same moshi in a new MoshiConverterFactory, so all three APIs decode
     * with the same adapters.
     */
    fun provideRegistrationRulesApi(retrofitFactory: RetrofitFactory): RegistrationRulesApi =
        retrofitFactory.getRetrofit(signUpBaseUrl(), MoshiConverterFactory.create(moshi))
            .create(RegistrationRulesApi::class.java)

    fun provideRegistrationApi(retrofitFactory: AccountRetrofitFactory): RegistrationApi =
        retrofitFactory.getRetrofit(signUpBaseUrl(), MoshiConverterFactory.create(moshi))
            .create(RegistrationApi::class.java)

    /**
     * The trailing lambda sets connect, read and write timeouts to 60 seconds each for this
     * client; none of the other providers set timeouts.
     */
    fun provideAcknowledgePurchaseActivationApi(retrofitFactory: AuthRetrofitFactory): AckPurchaseApi =
        retrofitFactory.getRetrofit(signUpBaseUrl(), MoshiConverterFactory.create(moshi)) {
            it.connectTimeout(60, TimeUnit.SECONDS)
            it.readTimeout(60, TimeUnit.SECONDS)
            it.writeTimeout(60, TimeUnit.SECONDS)
        }.create(AckPurchaseApi::class.java)
}
