/*
 * Configures lesson networking. A single Moshi instance, built once in the companion object,
 * parses lessons, their enums and their template subtypes. Both service providers pass that
 * instance to Retrofit through a Moshi converter. The two providers differ only in base host and
 * service interface, and each adds a SettingAddress interceptor for LESSONS_BASE_URL. CmxService
 * reads lessons and GlobalHostService writes lesson status, so both directions use the same
 * adapters.
 */
package com.belvarex.onboarding.lessons.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.mole.network.MoleMoshi
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.onboarding.lessons.data.LessonActionType
import com.belvarex.onboarding.lessons.data.LessonJson.LessonAdapter
import com.belvarex.onboarding.lessons.data.LessonJson.LessonTemplateData
import com.belvarex.onboarding.lessons.data.LessonJson.LessonTemplateFullScreenCalloutData
import com.belvarex.onboarding.lessons.data.LessonJson.LessonTemplateFullScreenImageData
import com.belvarex.onboarding.lessons.data.LessonJson.LessonTemplateImageBottomData
import com.belvarex.onboarding.lessons.data.LessonJson.LessonTemplateImageMiddleData
import com.belvarex.onboarding.lessons.data.LessonJson.LessonTemplateImageTopData
import com.belvarex.onboarding.lessons.data.LessonJson.LessonTemplateLargeImageHeadlineData
import com.belvarex.onboarding.lessons.data.LessonJson.LessonTemplateSelectorsData
import com.belvarex.onboarding.lessons.data.LessonJson.LessonTemplateSelectorsImageData
import com.belvarex.onboarding.lessons.data.LessonJson.LessonTemplateTextOnlyData
import com.belvarex.onboarding.lessons.data.LessonJson.LessonTemplateTipBoxData
import com.belvarex.onboarding.lessons.data.LessonJson.LessonTemplateVideoData
import com.belvarex.onboarding.lessons.data.LessonJson.LessonTemplateVisualListData
import com.belvarex.onboarding.lessons.data.LessonJson.LessonTemplateVisualListImageBottomData
import com.belvarex.onboarding.lessons.data.LessonType
import com.belvarex.onboarding.lessons.domain.CmxService
import com.belvarex.onboarding.lessons.domain.GlobalHostService
import retrofit2.converter.moshi.MoshiConverterFactory

/** Networking setting: the lessons' base address (both services); unset, the CMX and API hosts. */
const val LESSONS_BASE_URL = "lessons_base_url"

/**
 * Holds no instance state; the providers live in the companion object so they can be called
 * without an instance of this class.
 */
abstract class OnbLessonModule {

    companion object {
        /**
         * Built once, on first use of the companion. Both enum adapters map any unrecognized JSON
         * string to that enum's UNKNOWN constant instead of throwing, and nullSafe lets a JSON
         * null read or write as null. The polymorphic factory has no default subtype, so a
         * template whose contentType matches none of the registered LessonType labels fails to
         * parse. Every new template class therefore needs both a LessonType entry and a
         * withSubtype line here.
         */
        val moshi: Moshi = MoleMoshi
            .create()
            .newBuilder()
            .add(LessonAdapter())
            .add(
                LessonType::class.java,
                EnumJsonAdapter.create(LessonType::class.java)
                    .withUnknownFallback(LessonType.UNKNOWN)
                    .nullSafe()
            )
            .add(
                LessonActionType::class.java,
                EnumJsonAdapter.create(LessonActionType::class.java)
                    .withUnknownFallback(LessonActionType.UNKNOWN)
                    .nullSafe()
            )
            // Lesson templates are resolved to their concrete type by the "contentType" field.
            .add(
                PolymorphicJsonAdapterFactory.of(LessonTemplateData::class.java, "contentType")
                    .withSubtype(
                        LessonTemplateFullScreenCalloutData::class.java,
                        LessonType.FULLSCREEN_CALLOUT.contentType
                    )
                    .withSubtype(LessonTemplateSelectorsData::class.java, LessonType.SELECTORS.contentType)
                    .withSubtype(
                        LessonTemplateSelectorsImageData::class.java,
                        LessonType.SELECTORS_IMAGE.contentType
                    )
                    .withSubtype(LessonTemplateVideoData::class.java, LessonType.VIDEO.contentType)
                    .withSubtype(LessonTemplateImageBottomData::class.java, LessonType.IMAGE_BOTTOM.contentType)
                    .withSubtype(LessonTemplateImageMiddleData::class.java, LessonType.IMAGE_MIDDLE.contentType)
                    .withSubtype(LessonTemplateImageTopData::class.java, LessonType.IMAGE_TOP.contentType)
                    .withSubtype(LessonTemplateTextOnlyData::class.java, LessonType.TEXT_ONLY.contentType)
                    .withSubtype(LessonTemplateTipBoxData::class.java, LessonType.TIP_BOX.contentType)
                    .withSubtype(LessonTemplateVisualListData::class.java, LessonType.VISUAL_LIST.contentType)
                    .withSubtype(
                        LessonTemplateVisualListImageBottomData::class.java,
                        LessonType.VISUAL_LIST_IMAGE_BOTTOM.contentType
                    )
                    .withSubtype(
                        LessonTemplateFullScreenImageData::class.java,
                        LessonType.IMAGE_FULLSCREEN.contentType
                    )
                    .withSubtype(
                        LessonTemplateLargeImageHeadlineData::class.java,
                        LessonType.LARGE_IMAGE_HEADLINE.contentType
                    )
            )
            .build()

        /**
         * Builds the read-side service against Host.CMX.baseUrl with the shared moshi as
         * converter, so Lesson responses pass through the enum fallbacks and contentType subtypes
         * above. The builder passed to initBuilder also gets a SettingAddress interceptor for the
         * LESSONS_BASE_URL setting.
         */
        fun provideCmxService(retrofitFactory: AuthRetrofitFactory): CmxService {
            return retrofitFactory.getRetrofit(
                baseUrl = Host.CMX.baseUrl,
                converterFactories = arrayOf(
                    MoshiConverterFactory.create(moshi)
                ),
                initBuilder = { it.addInterceptor(SettingAddress(LESSONS_BASE_URL)) }
            )
                .create(CmxService::class.java)
        }

        /**
         * Same setup as provideCmxService except for the Host.API base URL and the
         * GlobalHostService interface, so status updates share the same Moshi configuration and
         * the same LESSONS_BASE_URL interceptor setting.
         */
        fun provideGlobalHostService(retrofitFactory: AuthRetrofitFactory): GlobalHostService {
            return retrofitFactory.getRetrofit(
                baseUrl = Host.API.baseUrl,
                converterFactories = arrayOf(
                    MoshiConverterFactory.create(moshi)
                ),
                initBuilder = { it.addInterceptor(SettingAddress(LESSONS_BASE_URL)) }
            )
                .create(GlobalHostService::class.java)
        }
    }
}
