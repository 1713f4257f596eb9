package com.belvarex.mobile.settings.geolocation

import com.squareup.moshi.Moshi
import com.belvarex.foundation.networking.retrofit.RetrofitFactory
import com.belvarex.mobile.settings.geolocation.model.GeoLocationResult
import com.belvarex.mobile.settings.geolocation.network.GeoLocationApi
import com.belvarex.networking.Host
import dagger.Module
import dagger.Provides
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class GeoLocationModule {

    /**
     * The inner Moshi passed to the factory is a plain instance without this adapter, so the
     * factory's own lookups do not recurse into it.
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

    @Provides
    fun provideGeoLocationApi(retrofitFactory: RetrofitFactory): GeoLocationApi = retrofitFactory
        .getRetrofit(
            Host.API.baseUrl,
            MoshiConverterFactory.create(moshi)
        ).create(GeoLocationApi::class.java)
}
