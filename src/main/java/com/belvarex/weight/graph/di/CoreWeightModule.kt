/*
 * Builds the network objects the weight graph data layer needs, starting from an authenticated
 * Retrofit factory. The CMX service comes from a Retrofit for the CMX host whose client gets a
 * SettingAddress interceptor built with WEIGHT_BASE_URL. The plain weight service is created from
 * a separately provided Retrofit. That Retrofit targets the API host with 60-second connect, read
 * and write timeouts and adds NetworkResponseFactory as a call adapter factory. A weight stats
 * repository is built from the application's base application.
 */
package com.belvarex.weight.graph.di

import android.app.Application
import com.belvarex.datamanager.weight.net.WeightStatsRepository
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.baseApplication
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.weight.di.WEIGHT_BASE_URL
import com.belvarex.networking.envelope.converters.NetworkResponseFactory
import com.belvarex.networking.retrofit.RetrofitFactory
import com.belvarex.weight.graph.data.network.CmxWeightService
import com.belvarex.weight.graph.data.network.WeightService
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * Provides the data layer for the weight graph module
 */
abstract class CoreWeightModule {
    companion object {
        @JvmStatic
        @JvmName("providesCmxWeightService\$_weight_graph_data")
        internal fun providesCmxWeightService(retrofitFactory: AuthRetrofitFactory): CmxWeightService {
            return retrofitFactory.getRetrofit(Host.CMX.baseUrl, initBuilder = { it.addInterceptor(SettingAddress(WEIGHT_BASE_URL)) }).create(CmxWeightService::class.java)
        }

        @JvmStatic
        @JvmName("providesWeightService\$_weight_graph_data")
        internal fun providesWeightService(retrofit: Retrofit): WeightService {
            return retrofit.create(WeightService::class.java)
        }

        @JvmStatic
        @JvmName("provideRetrofit\$_weight_graph_data")
        internal fun provideRetrofit(retrofitFactory: AuthRetrofitFactory): Retrofit {
            // newBuilder starts from the factory's Retrofit configuration, so adding the call
            // adapter produces a new instance instead of changing the factory's one.
            return retrofitFactory.getRetrofit(Host.API.baseUrl) {
                it.connectTimeout(60, TimeUnit.SECONDS)
                it.readTimeout(60, TimeUnit.SECONDS)
                it.writeTimeout(60, TimeUnit.SECONDS)
            }.newBuilder().addCallAdapterFactory(NetworkResponseFactory()).build()
        }

        @JvmName("provideWeightStatsRepository\$_weight_graph_data")
        internal fun provideWeightStatsRepository(application: Application): WeightStatsRepository{
            return WeightStatsRepository(application.baseApplication)
        }

    }
}
