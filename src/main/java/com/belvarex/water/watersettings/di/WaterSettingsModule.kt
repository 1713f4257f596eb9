/*
 * Provides the region-specific Resources, a ViewModel factory for the settings screen, and a
 * WaterSettingsService built through Retrofit.
 */
package com.belvarex.water.watersettings.di

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation_util.getResourcesForRegion
import com.belvarex.networking.Host
import com.belvarex.water.watersettings.data.WaterSettingsService
import com.belvarex.water.watersettings.presentation.WaterSettingsViewModel
import com.belvarex.networking.okhttp.SettingAddress

/** Networking setting: the base address of the water tracker and water settings services (unset: the CMX host). */
const val WATER_BASE_URL = "water_base_url"

abstract class WaterSettingsModule {

    companion object {

        @JvmStatic
        fun provideRegionResources(application: Application): Resources {
            // Returns the application's region-specific Resources, not its default ones.
            return application.getResourcesForRegion()
        }

        @JvmStatic
        fun provideViewModelFactory(viewModel: WaterSettingsViewModel): ViewModelProvider.Factory {

            return object : ViewModelProvider.Factory {
                /**
                 * The factory holds one already-built WaterSettingsViewModel and returns that same
                 * instance for every requested class, relying on an unchecked cast to T.
                 */
                override fun <T : ViewModel> create(aClass: Class<T>): T {

                    return viewModel as T
                }
            }
        }

        @JvmStatic
        fun provideWaterSettingService(authRetrofitFactory: AuthRetrofitFactory): WaterSettingsService {

            // Builds an authenticated Retrofit on the CMX base URL, adds a SettingAddress
            // interceptor created with the WATER_BASE_URL key, and then creates the service.
            return authRetrofitFactory.getRetrofit(Host.CMX.baseUrl, initBuilder = { it.addInterceptor(SettingAddress(WATER_BASE_URL)) })
                .create(WaterSettingsService::class.java)
        }

    }
}
