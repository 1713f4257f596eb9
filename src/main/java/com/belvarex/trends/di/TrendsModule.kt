/*
 * Supplies the trends networking and coroutine objects to the dependency graph. One Retrofit
 * instance is built per component from the authenticated factory, and each TrendsService is
 * created from it. The IO scope is likewise a single shared instance.
 */
package com.belvarex.trends.di

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.networking.envelope.converters.NetworkResponseFactory
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.trends.service.TrendsService
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/** The networking setting that points the trends service at another base address (see SettingAddress). */
const val TRENDS_BASE_URL = "trends_base_url"

@Module
abstract class TrendsModule {
    @Module
    companion object {
        @JvmStatic
        @Provides
        @Singleton
        @JvmName("provideRetrofit\$_trends")
        internal fun provideRetrofit(
            retrofitFactory: AuthRetrofitFactory
        ): Retrofit = retrofitFactory.getRetrofit(Host.API.baseUrl) {
            // The lambda tunes the HTTP client before Retrofit is built, with the same 60-second
            // limit for connecting, reading and writing. The result is then copied with newBuilder
            // so the NetworkResponseFactory call adapter is added on top of whatever the factory
            // configured.
            it.connectTimeout(60, TimeUnit.SECONDS)
            it.readTimeout(60, TimeUnit.SECONDS)
            it.writeTimeout(60, TimeUnit.SECONDS)
            it.addInterceptor(SettingAddress(TRENDS_BASE_URL))
        }.newBuilder().addCallAdapterFactory(NetworkResponseFactory()).build()

        @JvmStatic
        @Provides
        @Singleton
        @JvmName("provideIoSupervisorScope\$_trends")
        internal fun provideIoSupervisorScope(): CoroutineScope {
            // A SupervisorJob keeps one failed coroutine from cancelling the scope's other
            // coroutines, which all run on Dispatchers.IO.
            val job = SupervisorJob()
            return CoroutineScope(Dispatchers.IO + job)
        }

        @JvmStatic
        @Reusable
        @Provides
        @JvmName("providesTrendsService\$_trends")
        internal fun providesTrendsService(retrofit: Retrofit): TrendsService {
            return retrofit.create(TrendsService::class.java)
        }
    }
}
