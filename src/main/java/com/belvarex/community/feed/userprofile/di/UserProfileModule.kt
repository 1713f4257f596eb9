/*
 * Provides the application context and builds the network service for identity calls.
 * provideIdentityService gives Moshi fallback adapters for four enums, so unrecognised server
 * strings parse instead of failing. It then gets Retrofit from the auth factory for the API host
 * and lets Retrofit generate the IdentityService implementation. Both functions sit in a companion
 * object, so they can be called without an instance of the abstract class.
 */
package com.belvarex.community.feed.userprofile.di

import android.app.Application
import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belvarex.community.feed.userprofile.network.IdentityService
import com.belvarex.community.feed.userprofile.network.models.FieldArea
import com.belvarex.community.feed.userprofile.network.models.FieldFeature
import com.belvarex.community.feed.userprofile.network.models.FieldName
import com.belvarex.community.feed.userprofile.network.models.MemberTagCategoryName
import com.belvarex.foundation.auth.di.signInClient
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import retrofit2.converter.moshi.MoshiConverterFactory

abstract class UserProfileModule {
    companion object {
        /**
         * An internal function gets a mangled JVM name in Kotlin, so the explicit name gives this
         * static method a fixed name.
         */
        @JvmStatic
        @JvmName("provideContext\$_community")
        internal fun provideContext(app: Application): Context = app.applicationContext

        fun provideIdentityService(retrofitFactory: AuthRetrofitFactory): IdentityService {
            // Each adapter is registered for its exact enum class. For example, a
            // MemberTagCategoryName value the app has no constant for decodes to
            // MemberTagCategoryName.UNKNOWN and does not throw a JsonDataException. The same holds
            // for FieldFeature, FieldArea and FieldName.
            val moshi = Moshi.Builder()
                .add(
                    MemberTagCategoryName::class.java,
                    EnumJsonAdapter.create(MemberTagCategoryName::class.java)
                        .withUnknownFallback(MemberTagCategoryName.UNKNOWN)
                )
                .add(
                    FieldFeature::class.java,
                    EnumJsonAdapter.create(FieldFeature::class.java)
                        .withUnknownFallback(FieldFeature.UNKNOWN)
                )
                .add(
                    FieldArea::class.java,
                    EnumJsonAdapter.create(FieldArea::class.java)
                        .withUnknownFallback(FieldArea.UNKNOWN)
                )
                .add(
                    FieldName::class.java,
                    EnumJsonAdapter.create(FieldName::class.java)
                        .withUnknownFallback(FieldName.UNKNOWN)
                )
                .build()
            // The Retrofit instance comes from the auth factory, so identity calls carry the same
            // authentication as other API calls. It uses this Moshi instance, not a default one,
            // so the fallbacks above apply. Posted beside sign-in (as identity's), so the sign-in setting points it too.
            val retrofit = retrofitFactory.getRetrofit(Host.API.baseUrl, MoshiConverterFactory.create(moshi), initBuilder = ::signInClient)
            // Every call to this function builds a new Moshi and a new Retrofit before creating
            // the service.
            return retrofit.create(IdentityService::class.java)
        }
    }
}
