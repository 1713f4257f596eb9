/*
 * A Dagger module that provides the Retrofit service for meeting data. The service is built by the
 * auth Retrofit factory, against the API host by default, and parses responses only with the Moshi
 * instance owned by MeetingDataResponse. Its client also gets a SettingAddress interceptor keyed
 * by the constant below, so this networking setting can change where its requests go.
 */
package com.belvarex.videoconference.di

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.videoconference.model.MeetingDataResponse
import com.belvarex.videoconference.service.MeetingDataService
import dagger.Module
import dagger.Provides
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

/** The networking setting that points the meeting data service at another base address (see SettingAddress). */
const val VIDEO_CONFERENCE_BASE_URL = "video_conference_base_url"

@Module
abstract class VideoConferenceModule {
    companion object {
        @JvmStatic
        @Provides
        @JvmName("provideMeetingPasswordService\$_videoconference")
        internal fun provideMeetingPasswordService(authRetrofitFactory: AuthRetrofitFactory): MeetingDataService =
                authRetrofitFactory
                        .getRetrofit(
                                baseUrl = Host.API.baseUrl,
                                converterFactories = arrayOf<Converter.Factory>(
                                        MoshiConverterFactory.create(MeetingDataResponse.JsonFactory.moshi)
                                ),
                                initBuilder = { it.addInterceptor(SettingAddress(VIDEO_CONFERENCE_BASE_URL)) }
                        )
                        .create(MeetingDataService::class.java)
    }
}
