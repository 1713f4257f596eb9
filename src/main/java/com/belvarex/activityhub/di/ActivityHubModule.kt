/*
 * Builds the Moshi used to decode space responses and plugs it into an authenticated Retrofit
 * service. The polymorphic factory picks a BaseSpace subtype from each element's contentType label
 * and falls back to DefaultValuesSpace for labels it does not know. An enum adapter maps unknown
 * content type strings to Unknown.
 */
package com.belvarex.activityhub.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.belvarex.activityhub.data.model.ActivityHubSpacesContentType
import com.belvarex.activityhub.data.model.BaseSpace
import com.belvarex.activityhub.data.model.ContentDataType
import com.belvarex.activityhub.data.model.DefaultValuesSpace
import com.belvarex.activityhub.data.service.ActivityHubSpaceService
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host

import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

abstract class ActivityHubModule {
    companion object {
        /**
         * Because this is a getter, every access builds a new factory and Moshi.
         */
        val moshi: Moshi
            get() {
                // Registers each ContentDataType entry's subType under its jsonName; reapplying
                // withDefaultValue at each step leaves the fallback set on the final factory.
                val adapter = ContentDataType.values().fold(
                    PolymorphicJsonAdapterFactory.of(BaseSpace::class.java, "contentType")
                ) { current, next ->
                    current.withSubtype(
                        next.subType,
                        next.jsonName,
                    ).withDefaultValue(DefaultValuesSpace())
                }
                return Moshi.Builder()
                    .add(adapter)
                    .add(
                        ActivityHubSpacesContentType::class.java,
                        EnumJsonAdapter.create(ActivityHubSpacesContentType::class.java)
                            .withUnknownFallback(ActivityHubSpacesContentType.Unknown),
                    )
                    .build()
            }

        fun provideActivityHubSpaceService(
            authRetrofitFactory: AuthRetrofitFactory
        ): ActivityHubSpaceService =
            authRetrofitFactory.getRetrofit(
                baseUrl = Host.CMX.baseUrl,
                converterFactories = arrayOf<Converter.Factory>(MoshiConverterFactory.create(this.moshi))
            ).create(ActivityHubSpaceService::class.java)
    }
}
