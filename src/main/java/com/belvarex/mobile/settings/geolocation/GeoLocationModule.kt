/*
 * Supplies the Retrofit GeoLocationApi. Requests go to the main API host through an interceptor
 * keyed by GEO_LOCATION_BASE_URL, and responses are parsed by a Moshi that holds a dedicated
 * GeoLocationResult adapter.
 */
package com.belvarex.mobile.settings.geolocation

import com.squareup.moshi.Moshi
import com.belvarex.foundation.networking.retrofit.RetrofitFactory
import com.belvarex.mobile.settings.geolocation.model.GeoLocationResult
import com.belvarex.mobile.settings.geolocation.network.GeoLocationApi
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import dagger.Module
import dagger.Provides
import retrofit2.converter.moshi.MoshiConverterFactory

/** The networking setting that points the account geolocation service (GeoLocationApi) at another base address (a stand-in). */
const val GEO_LOCATION_BASE_URL = "geo_location_base_url"

@Module
class GeoLocationModule {

    /**
     * Built once per module instance; the adapter comes from GeoLocationResultJsonFactory, which
     * gets a separate, empty Moshi rather than this one.
     */
    private val moshi = Moshi.Builder().apply {
        add(
            GeoLocationResult::class.java,
            GeoLocationResultJsonFactory(
                moshi = Moshi.Builder().build(),
                rootClass = GeoLocationResult::class.java
            ).adapter
        )
    }.build()

    /**
     * Unscoped, so each resolution creates a new Retrofit service, though all of them share the
     * module's moshi.
     */
    @Provides
    fun provideGeoLocationApi(retrofitFactory: RetrofitFactory): GeoLocationApi = retrofitFactory
        .getRetrofit(
            Host.API.baseUrl,
            MoshiConverterFactory.create(moshi),
            initBuilder = { it.addInterceptor(SettingAddress(GEO_LOCATION_BASE_URL)) }
        ).create(GeoLocationApi::class.java)
}
