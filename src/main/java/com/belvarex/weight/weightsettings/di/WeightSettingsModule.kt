/*
 * Supplies the weight settings feature's network service and per-user settings preferences inside
 * WeightSettingScope. The service is built from an authenticated Retrofit on the Host.CMX base
 * URL, whose client also gets a SettingAddress interceptor built from WEIGHT_BASE_URL. The
 * preferences are bound to the current user's uuid, and this provider returns null when no user or
 * uuid is available, so every consumer must handle a null.
 */
package com.belvarex.weight.weightsettings.di

import android.app.Application
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.functional.isNull
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.weight.di.WEIGHT_BASE_URL
import com.belvarex.weight.weighinday.UserSettingsPreferences
import com.belvarex.weight.weightsettings.data.WeightSettingsService
import dagger.Module
import dagger.Provides

@Module
abstract class WeightSettingsModule {

    @Module
    companion object {
        @JvmStatic
        @WeightSettingScope
        @Provides
        fun provideWeightSettingsService(retrofitFactory: AuthRetrofitFactory): WeightSettingsService {
            // The interceptor is added through initBuilder before Retrofit is created, so every
            // call made by the created service goes through it.
            return retrofitFactory.getRetrofit(Host.CMX.baseUrl, initBuilder = { it.addInterceptor(SettingAddress(WEIGHT_BASE_URL)) })
                .create(WeightSettingsService::class.java)
        }

        @Provides
        @WeightSettingScope
        fun provideUserSettingsPreferences(application: Application, userManager: UserManager): UserSettingsPreferences? {
            val user = userManager.getUserBlocking()
            val uuid = user?.uuid
            // Returning null here means no preferences object exists for an anonymous or uuid-less
            // user.
            if (uuid.isNull()) return null

            // The uuid string is the second argument, so the manager is tied to this user;
            // toString is only reached after the null check above.
            val persistentPreferencesManger = PersistentPreferencesManager(
                application.applicationContext,
                uuid.toString()
            )

            return UserSettingsPreferences(
                application.applicationContext,
                persistentPreferencesManger
            )
        }

    }

}
