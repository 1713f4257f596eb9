/*
 * Supplies the streaks data dependencies through companion functions: an IO dispatcher, a
 * StreaksService built from AuthRetrofitFactory, and a StreaksRepositoryImp that takes that
 * service and dispatcher. The service's Retrofit instance starts from the API host base URL,
 * decodes responses with Moshi, and sends each request through a SettingAddress interceptor keyed
 * by STREAKS_BASE_URL.
 */
package com.belvarex.streaks.di

import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.moshifactories.json.KotlinxLocalDateFactory
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.streaks.data.repository.StreaksRepositoryImp
import com.belvarex.streaks.data.services.StreaksService
import com.belvarex.streaks.domain.repository.StreaksRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.converter.moshi.MoshiConverterFactory

/** The networking setting that points the streaks service at another base address (see SettingAddress). */
const val STREAKS_BASE_URL = "streaks_base_url"

abstract class StreaksDataModule {
    companion object {
        /**
         * JvmName fixes the JVM name of this internal function, and the two other providers do the
         * same.
         */
        @JvmName("provideIoDispatcher\$_streaks_data")
        internal fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

        @JvmName("provideStreaksService\$_streaks_data")
        internal fun provideStreaksService(authRetrofitFactory: AuthRetrofitFactory): StreaksService {
            // KotlinxLocalDateFactory is added to this Moshi instance so the converter can handle
            // kotlinx LocalDate values.
            val moshi = Moshi.Builder()
                .add(KotlinxLocalDateFactory)
                .build()

            val converterFactory = MoshiConverterFactory.create(moshi)
            return authRetrofitFactory.getRetrofit(Host.API.baseUrl, converterFactory,
                initBuilder = { it.addInterceptor(SettingAddress(STREAKS_BASE_URL)) })
                .create(StreaksService::class.java)
        }

        @JvmName("provideStreaksRepository\$_streaks_data")
        internal fun provideStreaksRepository(
            streaksService: StreaksService,
            dispatcher: CoroutineDispatcher,
        ): StreaksRepository =
            StreaksRepositoryImp(
                streaksService = streaksService,
                dispatcher = dispatcher
            )
    }
}
