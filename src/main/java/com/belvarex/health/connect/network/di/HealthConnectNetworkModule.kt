/*
 * Supplies Health Connect network objects for injection: the Retrofit-backed upload service and an
 * empty ActivityManager.RunningAppProcessInfo. Both are internal functions on a companion object,
 * and each call builds a new instance.
 */
package com.belvarex.health.connect.network.di

import android.app.ActivityManager
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.health.connect.network.HealthConnectService
import com.belvarex.networking.Host

abstract class HealthConnectNetworkModule {
    companion object {
        @JvmName("runningAppProcessInfo\$_health_connect_network")
        internal fun runningAppProcessInfo(): ActivityManager.RunningAppProcessInfo =
            ActivityManager.RunningAppProcessInfo()

        /**
         * The service is created from the factory's Retrofit for Host.API.baseUrl; because the
         * endpoint path in HealthConnectService starts with a slash, it replaces any path part of
         * that base URL.
         */
        @JvmName("provideHealthConnectService\$_health_connect_network")
        internal fun provideHealthConnectService(
            authRetrofitFactory: AuthRetrofitFactory
        ): HealthConnectService =
            authRetrofitFactory.getRetrofit(Host.API.baseUrl)
                .create(HealthConnectService::class.java)
    }
}
