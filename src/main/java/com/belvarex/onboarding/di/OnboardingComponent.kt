/*
 * Builds the onboarding feature's root Dagger component and the bindings it owns. The nested
 * Module supplies UserProfileService over Moshi, a TrackerDateManager, and an RxJava 1 chain in
 * which WeightService feeds the get and set weight settings use cases. The companion keeps a
 * single component built on the app component. ProfileComponent and the ZPF feature components are
 * opened from it through the plus methods, and the trailing accessors hand services to code that
 * holds the component.
 */
package com.belvarex.onboarding.di

import android.app.Application
import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.myday.summary.MyDaySummaryUseCase
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.onboarding.assessment.personal.api.AssessmentService
import com.belvarex.onboarding.assessment.util.WeightService
import com.belvarex.onboarding.compose.data.UserProfileRequest
import com.belvarex.onboarding.compose.data.UserProfileService
import com.belvarex.onboarding.composeplanresults.domain.MealDataUseCase
import com.belvarex.onboarding.profile.usecase.GetWeightSettings
import com.belvarex.onboarding.profile.usecase.SetWeightSettings
import com.belvarex.weight.weightsettings.model.WeightSettings
import com.belvarex.onboarding.zpfassessment.displayprogramresults.di.ZpfDisplayProgramResultsComponent
import com.belvarex.onboarding.zpfassessment.displayprogramresults.di.ZpfDisplayProgramResultsModule
import com.belvarex.onboarding.zpfassessment.education.di.ZpfEducationComponent
import com.belvarex.onboarding.zpfassessment.education.di.ZpfEducationModule
import com.belvarex.onboarding.zpfassessment.education.zpf2.di.YourNewZpfComponent
import com.belvarex.onboarding.zpfassessment.education.zpf2.di.YourNewZpfModule
import dagger.Provides
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

interface OnboardingComponent {
    @dagger.Module
    class Module {

        @Provides
        fun userProfileRequestJsonFactory(): MoshiJsonFactory<UserProfileRequest> = UserProfileRequest.JsonFactory

        /**
         * The Moshi here knows only the UserProfileRequest adapter from the injected factory,
         * which the provider above supplies, so swapping that factory changes how profile requests
         * are written.
         */
        @Provides
        fun userProfileService(
            authRetrofitFactory: AuthRetrofitFactory,
            userJsonFactory: MoshiJsonFactory<UserProfileRequest>
        ): UserProfileService {
            val moshi = Moshi.Builder()
                .add(UserProfileRequest::class.java, userJsonFactory.adapter)
                .build()

            // Uses the authenticated Retrofit against the CMX host with this Moshi as the only
            // converter passed here; the member profile's setting sign_in_base_url may point it elsewhere.
            return authRetrofitFactory.getRetrofit(
                    Host.CMX.baseUrl,
                    MoshiConverterFactory.create(moshi),
                    initBuilder = { it.addInterceptor(SettingAddress(SIGN_IN_BASE_URL)) }
            ).create(UserProfileService::class.java)
        }

        @Provides
        fun provideTrackerDateManager(): TrackerDateManager {
            return TrackerDateManager()
        }

        // The older profile screens' services and weight settings use cases (RxJava 1).
        @Provides
        fun provideAssessmentService(app: Application): AssessmentService = AssessmentService(app)

        /** The CMX weight settings with RxJava 1 calls; WeightSettings travels in its Gson form. */
        @Provides
        fun provideWeightService(app: Application): WeightService {
            // WeightSettings goes through its own type adapter, itself built over a default Gson;
            // every other type uses the builder's defaults.
            val gson = GsonBuilder().registerTypeAdapter(WeightSettings::class.java, WeightSettings.typeAdapter(Gson())).create()
            // AuthRetrofitFactory comes from the app component rather than as a parameter. The
            // Retrofit is rebuilt with the RxJava 1 call adapter so WeightService calls can return
            // rx types. Unlike userProfileService, no SettingAddress interceptor is added.
            return app.getAppComponent().authRetrofitFactory().getRetrofit(Host.CMX.baseUrl, GsonConverterFactory.create(gson))
                .newBuilder().addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(WeightService::class.java)
        }

        /**
         * Both use cases receive the io scheduler, the Android main-thread scheduler and a
         * WeightService, in that order; the two providers differ only in the class built.
         */
        @Provides
        fun provideGetWeightSettings(weightService: WeightService) =
            GetWeightSettings(Schedulers.io(), AndroidSchedulers.mainThread(), weightService)

        @Provides
        fun provideSetWeightSettings(weightService: WeightService) =
            SetWeightSettings(Schedulers.io(), AndroidSchedulers.mainThread(), weightService)

    }

    companion object {

        @Volatile
        private var instance: OnboardingComponent? = null

        /**
         * Double-checked creation. The volatile read skips the lock once an instance exists, and
         * the second read under the lock stops two racing first callers from each building a
         * component. The context matters only on that first build; later calls with another
         * context return the same component.
         */
        operator fun invoke(context: Context): OnboardingComponent =
            instance ?: synchronized(this) {
                instance
                    ?: DaggerOnboardingComponent.builder().appComponent(context.getAppComponent())
                        .build().also {
                            instance = it
                        }
            }
    }

    /**
     * Each call opens a new ProfileComponent; ProfileComponent.Module.getComponent is the path
     * that caches one.
     */
    fun plus(module: ProfileComponent.Module): ProfileComponent

    fun plus(module: ZpfEducationModule): ZpfEducationComponent

    fun plus(module: ZpfDisplayProgramResultsModule): ZpfDisplayProgramResultsComponent

    fun plus(module: YourNewZpfModule) : YourNewZpfComponent

    fun plus(module: ProfileNetworkComponent.Module): ProfileNetworkComponent

    fun userProfileService(): UserProfileService
    fun myDaySummaryUseCase(): MyDaySummaryUseCase
    fun mealDataUseCase(): MealDataUseCase

}
