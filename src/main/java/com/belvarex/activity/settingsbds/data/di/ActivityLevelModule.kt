/*
 * Wires the activity settings network layer as plain functions. provideActivitySettingsApi builds
 * a Retrofit implementation of ActivitySettingsApi. provideActivitySettingsRepositoryImpl wraps
 * such an API in the repository, so the API is built first and passed in. Every call builds a new
 * Moshi instance and service; nothing is cached here.
 */
package com.belvarex.activity.settingsbds.data.di

import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.di.signInClient
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belvarex.activity.settingsbds.domain.model.ActivityArea
import com.belvarex.activity.settingsbds.domain.model.ActivityFeature
import com.belvarex.activity.settingsbds.domain.model.ActivityName
import com.belvarex.activity.settingsbds.domain.network.ActivitySettingsApi
import com.belvarex.activity.settingsbds.domain.network.ActivitySettingsRepositoryImpl
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import retrofit2.converter.moshi.MoshiConverterFactory

object ActivityLevelModule {

    fun provideActivitySettingsRepositoryImpl(
        activitySettingsApi: ActivitySettingsApi,
    ): ActivitySettingsRepositoryImpl {
        return ActivitySettingsRepositoryImpl(activitySettingsApi)
    }

    fun provideActivitySettingsApi(authRetrofitFactory: AuthRetrofitFactory): ActivitySettingsApi {
        // These adapters decode a JSON string with no matching constant in ActivityFeature,
        // ActivityArea or ActivityName to that enum's UNKNOWN. Without them, one value the app
        // does not know would make the whole response fail to parse.
        val moshi = Moshi.Builder()
            .add(
                ActivityFeature::class.java,
                EnumJsonAdapter.create(ActivityFeature::class.java).withUnknownFallback(ActivityFeature.UNKNOWN),
            )
            .add(
                ActivityArea::class.java,
                EnumJsonAdapter.create(ActivityArea::class.java).withUnknownFallback(ActivityArea.UNKNOWN),
            )
            .add(
                ActivityName::class.java,
                EnumJsonAdapter.create(ActivityName::class.java).withUnknownFallback(ActivityName.UNKNOWN),
            )
            .build()

        // Built through the auth factory so requests to the API host carry authentication, with
        // Moshi using the enum fallbacks above; the member's identity, like sign-in, follows the
        // sign-in setting.
        return authRetrofitFactory.getRetrofit(
            baseUrl = Host.API.baseUrl,
            MoshiConverterFactory.create(moshi),
            initBuilder = ::signInClient,
        ).create(ActivitySettingsApi::class.java)
    }
}
