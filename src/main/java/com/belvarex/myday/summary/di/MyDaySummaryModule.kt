/*
 * Wires the My Day summary feature: a Retrofit service for the CMX host, a network data source
 * over it, the use case built on a repository and the tracker date manager, and a memory cache for
 * summaries. The service comes first because the network source wraps it.
 */
package com.belvarex.myday.summary.di

import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.moshifactories.json.LocalDateFactory
import com.belvarex.myday.summary.MyDaySummaryUseCase
import com.belvarex.myday.summary.data.MyDaySummaryDataSource
import com.belvarex.myday.summary.data.MyDaySummaryNetworkSource
import com.belvarex.myday.summary.data.MyDaySummaryRepository
import com.belvarex.myday.summary.data.MyDaySummaryService
import com.belvarex.myday.summary.model.MyDaySummary
import com.belvarex.networking.Host
import com.belvarex.space.mydaysummary.cache.SpaceCache
import com.belvarex.space.mydaysummary.cache.SpaceServiceCache
import java.util.concurrent.TimeUnit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.belvarex.networking.okhttp.SettingAddress
import retrofit2.converter.moshi.MoshiConverterFactory

/** Networking setting: the base address of the My Day summary service (unset: the CMX host). */
const val MYDAY_BASE_URL = "myday_base_url"

internal abstract class MyDaySummaryModule {
    companion object {
        @JvmName("provideMyDaySummaryNetworkSource\$_myday_summary")
        internal fun provideMyDaySummaryNetworkSource(service: MyDaySummaryService): MyDaySummaryDataSource {
            return MyDaySummaryNetworkSource(service)
        }

        fun provideMyDaySummaryService(
                authRetrofitFactory: AuthRetrofitFactory): MyDaySummaryService {
            // LocalDateFactory is registered so that date fields in responses can be parsed; the
            // same Moshi instance backs the converter below.
            val moshi = Moshi.Builder()
                    .add(LocalDateFactory)
                    .build()
            // The interceptor reads the MYDAY_BASE_URL setting on each request, so the address can
            // be changed without rebuilding this service.
            val retrofitBuilder = authRetrofitFactory.getRetrofit(Host.CMX.baseUrl,
                                                                  MoshiConverterFactory.create(
                                                                      moshi),
                                                                  initBuilder = { it.addInterceptor(SettingAddress(MYDAY_BASE_URL)) })
            // newBuilder keeps the auth setup from the factory and adds the RxJava2 adapter, so
            // service methods can return Rx types.
            return retrofitBuilder.newBuilder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(MyDaySummaryService::class.java)
        }

        fun provideMyDaySummaryUseCase(
                repository: MyDaySummaryRepository,
                trackerDateManager: TrackerDateManager): MyDaySummaryUseCase {
            return MyDaySummaryUseCase(repository, trackerDateManager)
        }

        fun provideSpaceMyDaySummaryCache(): SpaceCache<MyDaySummary> {
            // The cache is keyed by this name, and entries expire after 300000 ms, which is 5
            // minutes.
            return SpaceServiceCache("MY_DAY_SUMMARY_CACHE",
                                     TimeUnit.MINUTES.toMillis(5),
                                     1) // 5 minute time out
        }
    }
}
