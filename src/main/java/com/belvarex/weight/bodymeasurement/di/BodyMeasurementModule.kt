package com.belvarex.weight.bodymeasurement.di

import com.belvarex.connected_devices.data.services.HTS_BASE_URL
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.weight.bodymeasurement.data.BodyMeasurementService
import dagger.Module
import dagger.Provides

@Module
abstract class BodyMeasurementModule {
  companion object {
    /**
     * The service uses the authenticated Retrofit pointed at the API host (or the health tracking
     * setting's address, as the health tracking service), so its calls go through that factory's setup.
     */
    @Provides
    @JvmStatic
    fun provideBodyMeasurementService(retrofitFactory: AuthRetrofitFactory): BodyMeasurementService {
      return retrofitFactory
          .getRetrofit(Host.API.baseUrl, initBuilder = { it.addInterceptor(SettingAddress(HTS_BASE_URL)) })
          .create(BodyMeasurementService::class.java)
    }
  }
}
