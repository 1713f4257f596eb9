/*
 * Holds the Moshi setup shared by remote and local roadmap parsing, and provides a Retrofit
 * RoadmapService built with it.
 */
package com.belvarex.onb_roadmap.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.onb_roadmap.data.CompletionStatus
import com.belvarex.onb_roadmap.data.LessonId
import com.belvarex.onb_roadmap.domain.RoadmapService
import dagger.Module
import dagger.Provides
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
abstract class OnbRoadmapModule {

    companion object {
        /**
         * Unrecognized enum strings decode to UNKNOWN instead of throwing. nullSafe passes JSON
         * null through as null, which RoadmapDataJsonAdapter then rejects.
         */
        val moshi: Moshi = Moshi.Builder()
            .add(
                CompletionStatus::class.java,
                EnumJsonAdapter.create(CompletionStatus::class.java).withUnknownFallback(CompletionStatus.UNKNOWN).nullSafe()
            )
            .add(
                LessonId::class.java,
                EnumJsonAdapter.create(LessonId::class.java).withUnknownFallback(LessonId.UNKNOWN).nullSafe()
            )
            .build()

        @Provides
        fun provideRoadmapService(retrofitFactory: AuthRetrofitFactory): RoadmapService {
            // Using this Moshi in the converter gives network responses the same enum fallbacks as
            // local parsing.
            return retrofitFactory.getRetrofit(Host.API.baseUrl, MoshiConverterFactory.create(moshi))
                .create(RoadmapService::class.java)
        }
    }
}
