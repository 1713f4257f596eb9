/*
 * Dagger bindings for the sequence network API and the use case built on it, so SequenceUseCase
 * callers get an authenticated Retrofit client aimed at the sequence host.
 */
package com.belvarex.clinic.di

import com.squareup.moshi.Moshi
import com.belvarex.clinic.api.BadgeCount
import com.belvarex.clinic.api.SequenceApi
import com.belvarex.clinic.api.SequenceHost
import com.belvarex.clinic.api.SequenceUseCase
import com.belvarex.clinic.api.SequenceUseCaseImpl
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.di.AppComponent
import com.belvarex.moshifactories.json.MoshiJsonFactory
import dagger.Module
import dagger.Provides
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
abstract class SequenceModule {

    companion object {

        /**
         * One shared Moshi instance, built when the companion is first loaded, with BadgeCount's
         * adapter registered so BadgeCount responses can be parsed.
         */
        private val moshi = Moshi.Builder()
            .add(BadgeCount::class.java, MoshiJsonFactory<BadgeCount>().adapter)
            .build()

        @JvmStatic
        @Provides
        fun provideSequenceApi(retrofitFactory: AuthRetrofitFactory): SequenceApi {
            // The auth factory supplies the Retrofit client; it targets the sequence host's base
            // URL and uses only the Moshi converter above.
            return retrofitFactory.getRetrofit(
                SequenceHost.SEQUENCE.baseUrl,
                arrayOf<Converter.Factory>(MoshiConverterFactory.create(moshi)))
                .create(SequenceApi::class.java)
        }

        @JvmStatic
        @Provides
        fun provideSequenceUseCase(sequenceApi: SequenceApi, appComponent: AppComponent) : SequenceUseCase {
            // The use case takes the app context and environment from the app component, plus the
            // API built above.
            return SequenceUseCaseImpl(appComponent.context(), appComponent.env(), sequenceApi)
        }
    }
}
