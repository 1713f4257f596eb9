/*
 * Dagger bindings for the diabetes feature: a resource wrapper, a new date manager and the
 * Retrofit service for blood glucose calls, all declared in a companion object so Dagger calls
 * them without a module instance.
 */
package com.belvarex.diabetes.di

import android.app.Application
import com.belvarex.diabetes.ResourceProvider
import com.belvarex.diabetes.data.network.BloodGlucoseService
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import dagger.Module
import dagger.Provides

/** Networking setting: the base address of the blood glucose service (unset: the API host). */
const val DIABETES_BASE_URL = "diabetes_base_url"

@Module
abstract class DiabetesModule {

    @Module
    companion object {

        @Provides
        fun provideResourceProvider(application: Application): ResourceProvider {
            return ResourceProvider(application.resources)
        }

        @JvmStatic
        @JvmName("providesBloodGlucoseService\$_diabetes_ui")
        @Provides
        internal fun providesBloodGlucoseService(retrofitFactory: AuthRetrofitFactory): BloodGlucoseService {
            return retrofitFactory.getRetrofit(Host.API.baseUrl, initBuilder = { it.addInterceptor(SettingAddress(DIABETES_BASE_URL)) })
                    .create(BloodGlucoseService::class.java)
        }

        @Provides
        fun provideTrackerDateManager(): TrackerDateManager {
            return TrackerDateManager()
        }
    }
}
