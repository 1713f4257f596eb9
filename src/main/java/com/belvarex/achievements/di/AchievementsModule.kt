/*
 * Binds a Moshi instance and the Retrofit AchievementsService, each created once per component.
 */
package com.belvarex.achievements.di

import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.rewards.dagger.REWARDS_BASE_URL
import com.squareup.moshi.Moshi
import com.belvarex.achievements.common.service.AchievementsService
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import dagger.Module
import dagger.Provides
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
abstract class AchievementsModule {
    companion object {
        @JvmStatic
        @JvmName("provideMoshi\$_achievements")
        @Provides
        @PerApp
        internal fun provideMoshi(): Moshi {
            return Moshi.Builder().build()
        }

        @JvmName("provideBadgesService\$_achievements")
        @Provides
        @PerApp
        internal fun provideBadgesService(authRetrofitFactory: AuthRetrofitFactory): AchievementsService {
            return authRetrofitFactory.getRetrofit(Host.API.baseUrl, MoshiConverterFactory.create(),
                initBuilder = { it.addInterceptor(SettingAddress(REWARDS_BASE_URL)) })
                .create(AchievementsService::class.java)
        }
    }
}
