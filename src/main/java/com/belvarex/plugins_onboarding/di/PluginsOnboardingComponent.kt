/*
 * Wires the onboarding plugin's networking and guidance data into one component that is built
 * lazily from the app component and shared process-wide. Module builds two Retrofit clients from
 * the shared AuthRetrofitFactory: a TutorialApi on the CMX host whose address can be overridden by
 * a setting, and a MemberGuidanceService on the API host. The repository is then built on top of
 * that service, so the service has to exist before the repository can.
 */
package com.belvarex.plugins_onboarding.di

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.getAppComponent
import com.belvarex.moshifactories.json.DateTimeFactory
import com.belvarex.networking.Host
import com.belvarex.onboarding.tutorial.api.TutorialApi
import com.belvarex.plugins_onboarding.data.GuidanceQueueRepository
import com.belvarex.plugins_onboarding.data.GuidanceQueueRepositoryImpl
import com.belvarex.plugins_onboarding.data.MemberGuidanceService
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import com.belvarex.tutorial.model.GuidanceSlug
import com.belvarex.tutorial.model.GuidanceType
import com.belvarex.networking.okhttp.SettingAddress
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** Networking setting: the base address of the tutorials service (unset: the CMX host). */
const val TUTORIALS_BASE_URL = "tutorials_base_url"

interface PluginsOnboardingComponent {
    fun tutorialApi(): TutorialApi
    val guidanceQueueRepository: GuidanceQueueRepository

    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to threads that read it on
         * the unlocked fast path.
         */
        @Volatile
        private var instance: PluginsOnboardingComponent? = null

        /**
         * Double-checked locking: the unlocked read skips the lock once built, and the second read
         * inside the lock stops two racing callers from each building a component.
         */
        operator fun invoke(context: Context): PluginsOnboardingComponent {
            var newInstance = instance
            if (newInstance == null) {
                synchronized(PluginsOnboardingComponent) {
                    newInstance = instance
                    if (newInstance == null) {
                        newInstance = DaggerPluginsOnboardingComponent.builder()
                            .appComponent(context.getAppComponent())
                            .build()
                        instance = newInstance
                    }
                }
            }
            // Both paths leave newInstance non-null here, either read from instance or freshly
            // built.
            return newInstance as PluginsOnboardingComponent
        }
    }

    class Module {
        /**
         * Builds Moshi with DateTimeFactory and KotlinJsonAdapterFactory, then rebuilds the
         * Retrofit instance with newBuilder only to add the coroutine call adapter before creating
         * the API.
         */
        fun provideTutorialApi(
            authRetrofitFactory: AuthRetrofitFactory
        ): TutorialApi = authRetrofitFactory.getRetrofit(
            baseUrl = Host.CMX.baseUrl,
            converterFactories = arrayOf(
                MoshiConverterFactory.create(
                    Moshi.Builder()
                        .add(DateTimeFactory)
                        .add(KotlinJsonAdapterFactory())
                        .build()
                )
            ),
            initBuilder = { it.addInterceptor(SettingAddress(TUTORIALS_BASE_URL)) }
        ).newBuilder().addCallAdapterFactory(CoroutineCallAdapterFactory()).build().create(TutorialApi::class.java)

        fun providesMemberGuidanceService(authRetrofitFactory: AuthRetrofitFactory): MemberGuidanceService {
            // Each enum adapter falls back to its UNKNOWN constant, so a value the app does not
            // know decodes as UNKNOWN instead of failing the whole response.
            val moshi = Moshi.Builder().apply {
                add(GuidanceCollectionSlug::class.java, EnumJsonAdapter.create(GuidanceCollectionSlug::class.java).withUnknownFallback(GuidanceCollectionSlug.UNKNOWN))
                add(GuidanceType::class.java, EnumJsonAdapter.create(GuidanceType::class.java).withUnknownFallback(GuidanceType.UNKNOWN))
                add(GuidanceSlug::class.java, EnumJsonAdapter.create(GuidanceSlug::class.java).withUnknownFallback(GuidanceSlug.UNKNOWN))
            }.build()

            // Unlike the tutorial client, this one adds no settings interceptor and no coroutine
            // call adapter, so requests always go to the API host.
            return authRetrofitFactory.getRetrofit(
                baseUrl = Host.API.baseUrl,
                converterFactories = arrayOf(
                    MoshiConverterFactory.create(moshi)
                )
            ).create(MemberGuidanceService::class.java)
        }

        /**
         * The JVM name of an internal function is normally mangled with a module suffix; this
         * annotation pins the name to that mangled form.
         */
        @JvmName("providesGuidanceQueueRepository\$_plugins_onboarding")
        internal fun providesGuidanceQueueRepository(
            memberGuidanceService: MemberGuidanceService
        ): GuidanceQueueRepository = GuidanceQueueRepositoryImpl(memberGuidanceService)
    }
}
