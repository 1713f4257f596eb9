/*
 * Builds the two Retrofit service clients for connected devices, each from the authenticating
 * Retrofit factory. The legacy device service uses the CMX host with the factory's default
 * converters. The health tracking service uses the API host, a Moshi converter that handles
 * provider scopes, and an interceptor built with HTS_BASE_URL.
 */
package com.belvarex.connected_devices.data.di

import com.belvarex.connected_devices.data.services.HTS_BASE_URL
import com.belvarex.networking.okhttp.SettingAddress
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belvarex.connected_devices.data.models.ProviderScope
import com.belvarex.connected_devices.data.services.HealthTrackingService
import com.belvarex.connected_devices.data.services.LegacyDeviceService
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiServiceModule {

    /**
     * Pins the JVM-level name of this internal method to the given string.
     */
    @JvmName("provideLegacyDeviceService\$_connected_devices_data")

    internal fun provideLegacyDeviceService(
        authRetrofitFactory: AuthRetrofitFactory
    ): LegacyDeviceService {
        return authRetrofitFactory.getRetrofit(
            baseUrl = Host.CMX.baseUrl
        ).create(LegacyDeviceService::class.java)

    }

    @JvmName("provideHealthTrackingService\$_connected_devices_data")

    internal fun provideHealthTrackingService(
        authRetrofitFactory: AuthRetrofitFactory
    ): HealthTrackingService {
        // Unknown scope strings in JSON decode to UNKNOWN instead of failing. The nullSafe wrapper
        // below lets a JSON null pass through as null.
        val providerScopeJsonAdapter = EnumJsonAdapter.create(ProviderScope::class.java).withUnknownFallback(
            ProviderScope.UNKNOWN)

        val moshi = Moshi.Builder()
            .add(ProviderScope::class.java, providerScopeJsonAdapter.nullSafe())
            .build()

        return authRetrofitFactory.getRetrofit(
            Host.API.baseUrl,
            arrayOf<Converter.Factory>(MoshiConverterFactory.create(moshi)),
            initBuilder = { it.addInterceptor(SettingAddress(HTS_BASE_URL)) },
        ).create(HealthTrackingService::class.java)
    }

    companion object
}
