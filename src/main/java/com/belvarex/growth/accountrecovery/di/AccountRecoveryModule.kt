/*
 * Provides the two Retrofit service interfaces for account recovery through Dagger. Both are built
 * from the shared RetrofitFactory with a SettingAddress interceptor keyed by
 * ACCOUNT_RECOVERY_BASE_URL, but on different default hosts. The V2 service also gets its own
 * Moshi instance whose enum adapters tolerate values the app does not know.
 */
package com.belvarex.growth.accountrecovery.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belvarex.foundation.networking.retrofit.RetrofitFactory
import com.belvarex.growth.accountrecovery.codeconfirmation.domain.model.TokenVerificationStatus
import com.belvarex.growth.accountrecovery.entrypoint.domain.model.RecoveryCodeRequest
import com.belvarex.growth.accountrecovery.entrypoint.domain.model.RecoveryCodeResponse
import com.belvarex.growth.accountrecovery.entrypoint.domain.model.Status
import com.belvarex.growth.accountrecovery.service.AccountRecoveryApi
import com.belvarex.growth.accountrecovery.service.AccountRecoveryApiV2
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress

import dagger.Module
import dagger.Provides

import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The networking setting holding the base address of the account recovery service, e.g.
 * "http://localhost:8790"; unset, the service's own hosts are used.
 */
const val ACCOUNT_RECOVERY_BASE_URL = "account_recovery_base_url"

@Module
abstract class AccountRecoveryModule {

    /**
     * The providers sit in a companion with JvmStatic so Dagger can call them statically on an
     * abstract module.
     */
    companion object {

        @JvmStatic
        @Provides
        fun provideAccountRecoveryV2Api(retrofitFactory: RetrofitFactory): AccountRecoveryApiV2 {

            // Unknown TokenVerificationStatus strings decode as FAILED rather than failing the
            // parse, while unknown Status strings decode as null, so V2 callers must handle a null
            // status. The request and response types use adapters from MoshiJsonFactory.
            val moshi = Moshi.Builder()
                    .add(TokenVerificationStatus::class.java,
                            EnumJsonAdapter.create(TokenVerificationStatus::class.java)
                                    .withUnknownFallback(TokenVerificationStatus.FAILED)
                    ).add(Status::class.java,
                            EnumJsonAdapter.create(Status::class.java)
                                    .withUnknownFallback(null)
                    )
                    .add(RecoveryCodeRequest::class.java, MoshiJsonFactory.invoke<RecoveryCodeRequest>().adapter)
                    .add(RecoveryCodeResponse::class.java, MoshiJsonFactory.invoke<RecoveryCodeResponse>().adapter)
                    .build()

            // Uses Host.API as the default base URL, with the Moshi converter built above; the
            // interceptor receives the setting key.
            return retrofitFactory
                    .getRetrofit(Host.API.baseUrl, MoshiConverterFactory.create(moshi), initBuilder = { it.addInterceptor(SettingAddress(ACCOUNT_RECOVERY_BASE_URL)) })
                    .create(AccountRecoveryApiV2::class.java)
        }

        @JvmStatic
        @Provides
        fun provideAccountRecoveryApi(retrofitFactory: RetrofitFactory): AccountRecoveryApi {
            // Targets Host.API1_SVCS and passes no converter factory, so it gets whatever the
            // factory supplies by default; it reads the same address setting as V2.
            return retrofitFactory
                    .getRetrofit(Host.API1_SVCS.baseUrl, initBuilder = { it.addInterceptor(SettingAddress(ACCOUNT_RECOVERY_BASE_URL)) })
                    .create(AccountRecoveryApi::class.java)
        }
    }
}
