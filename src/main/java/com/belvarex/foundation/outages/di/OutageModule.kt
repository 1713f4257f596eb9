/*
 * Provides the Retrofit-built API for server outage reports and chooses which environment it
 * points at.
 */
package com.belvarex.foundation.outages.di

import com.belvarex.foundation.networking.retrofit.RetrofitFactory
import com.belvarex.foundation.outages.data.ServerOutageApi
import com.belvarex.networking.Env
import com.belvarex.networking.Host
import com.belvarex.networking.Region

class OutageModule {

    /**
     * Production uses its own environment; every other environment uses QAT2.
     */
    @JvmName("provideServerOutageApi\$_foundation")
    internal fun provideServerOutageApi(retrofitFactory: RetrofitFactory, env: Env): ServerOutageApi {
        val serverOutageEnv = if (env.isProd) env else Env.QAT2
        // The base URL comes from the WWW host for the chosen environment, always in the United
        // States region, whatever region the app itself uses.
        return retrofitFactory.getRetrofit(Host.WWW.getBaseUrl(serverOutageEnv, Region.UNITED_STATES).build())
                .create(ServerOutageApi::class.java)
    }
}
