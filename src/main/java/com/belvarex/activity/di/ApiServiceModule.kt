/*
 * Dagger module that turns Retrofit service interfaces into implementations, each through
 * AuthRetrofitFactory.getRetrofit with a base URL and a JSON converter. Three build paths are in
 * use. createHostBasedService gives plain Moshi on the CMX host. Hand-built Retrofit instances
 * serve services that need custom Moshi adapters. createGsonService gives Gson plus an RxJava 1
 * call adapter. Every Moshi-based path adds a SettingAddress interceptor; the Gson path passes no
 * initBuilder and adds none.
 */
package com.belvarex.activity.di

import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belvarex.activity.chart.data.service.ChartService
import com.belvarex.activity.common.model.HtsUpdateExerciseAdapter
import com.belvarex.activity.common.model.ProviderScope
import com.belvarex.activity.dashboard.model.DailyValueAdapter
import com.belvarex.activity.dashboard.network.ActivityDashboardService
import com.belvarex.activity.exercises.network.AllExercisesService
import com.belvarex.activity.healthtrackingservice.HealthTrackingService
import com.belvarex.activity.onboarding.network.AssessmentService
import com.belvarex.activity.onboarding.network.FitnessOnboardingService
import com.belvarex.activity.recents.network.RecentActivityService
import com.belvarex.activity.sync.samsunghealth.network.SamsungHealthService
import com.belvarex.activity.settings.data.network.ActivitySettingsService
import com.belvarex.activity.track.network.ExerciseTrackingService
import com.belvarex.connected_devices.data.services.HTS_BASE_URL
import com.belvarex.crm.dagger.CMX_BASE_URL
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.mole.network.MoleMoshi
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress

import com.belvarex.activity.search.network.SearchActivityService
import dagger.Module
import dagger.Provides

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class ApiServiceModule {

    /**
     * The all-exercises, search, settings and exercise-tracking services all come from
     * createHostBasedService with Host.CMX.
     */
    @Provides
    fun provideAllExercisesService(authRetrofitFactory: AuthRetrofitFactory): AllExercisesService =
            createHostBasedService(Host.CMX, authRetrofitFactory, AllExercisesService::class.java)

    @Provides
    fun provideSearchActivityService(authRetrofitFactory: AuthRetrofitFactory): SearchActivityService =
            createHostBasedService(Host.CMX, authRetrofitFactory, SearchActivityService::class.java)

    @Provides
    fun provideActivitySettingsService(authRetrofitFactory: AuthRetrofitFactory): ActivitySettingsService =
            createHostBasedService(Host.CMX, authRetrofitFactory, ActivitySettingsService::class.java)

    @Provides
    fun provideActivityDashboardService(authRetrofitFactory: AuthRetrofitFactory): ActivityDashboardService {
        // Starts from MoleMoshi.create() and adds DailyValueAdapter on a copied builder. The
        // dashboard therefore keeps the adapters MoleMoshi registers and gains the daily-value
        // one; the chart service below starts from a bare Moshi instead.
        val moshi = MoleMoshi.create().newBuilder()
                .add(DailyValueAdapter())
                .build()
        // initBuilder receives the client builder and appends SettingAddress(CMX_BASE_URL) as an
        // interceptor.
        return authRetrofitFactory.getRetrofit(
                Host.CMX.baseUrl,
                MoshiConverterFactory.create(moshi),
                initBuilder = { it.addInterceptor(SettingAddress(CMX_BASE_URL)) }).create(ActivityDashboardService::class.java)
    }

    /**
     * Only this service uses Host.API, and its interceptor uses HTS_BASE_URL rather than
     * CMX_BASE_URL. Its Moshi has no MoleMoshi base; it registers only DailyValueAdapter,
     * HtsUpdateExerciseAdapter and an enum adapter for ProviderScope.
     */
    @Provides
    fun provideHealthTrackingService(authRetrofitFactory: AuthRetrofitFactory): HealthTrackingService {
        // withUnknownFallback maps any ProviderScope string that matches no constant to
        // ProviderScope.UNKNOWN instead of failing the parse. A value the enum does not list
        // therefore decodes as UNKNOWN.
        val moshi: Moshi = Moshi.Builder()
                .add(DailyValueAdapter())
                .add(HtsUpdateExerciseAdapter())
                .add(ProviderScope::class.java, EnumJsonAdapter
                        .create(ProviderScope::class.java)
                        .withUnknownFallback(ProviderScope.UNKNOWN))
                .build()
        return authRetrofitFactory.getRetrofit(
                Host.API.baseUrl,
                MoshiConverterFactory.create(moshi),
                initBuilder = { it.addInterceptor(SettingAddress(HTS_BASE_URL)) }).create(HealthTrackingService::class.java)
    }

    @Provides
    fun provideExerciseTrackingService(authRetrofitFactory: AuthRetrofitFactory): ExerciseTrackingService =
            createHostBasedService(Host.CMX, authRetrofitFactory, ExerciseTrackingService::class.java)

    @Provides
    fun providesChartService(authRetrofitFactory: AuthRetrofitFactory): ChartService {
        // Builds from Moshi.Builder() rather than MoleMoshi, so only DailyValueAdapter and Moshi's
        // built-in adapters apply.
        val moshi = Moshi.Builder()
                .add(DailyValueAdapter())
                .build()
        return authRetrofitFactory.getRetrofit(
                Host.CMX.baseUrl,
                MoshiConverterFactory.create(moshi),
                initBuilder = { it.addInterceptor(SettingAddress(CMX_BASE_URL)) })
                .create(ChartService::class.java)
    }

    /**
     * createGsonService copies the Retrofit from getRetrofit with newBuilder() and adds
     * RxJavaCallAdapterFactory, so these interfaces can return RxJava 1 types. The injected Gson
     * governs parsing for all four of these services.
     */
    @Provides
    fun provideAssessmentService(gson: Gson, authRetrofitFactory: AuthRetrofitFactory): AssessmentService =
            createGsonService(gson, authRetrofitFactory, AssessmentService::class.java)

    @Provides
    fun provideFitnessOnboardingService(gson: Gson, authRetrofitFactory: AuthRetrofitFactory): FitnessOnboardingService =
            createGsonService(gson, authRetrofitFactory, FitnessOnboardingService::class.java)

    @Provides
    fun provideRecentActivityService(gson: Gson, authRetrofitFactory: AuthRetrofitFactory): RecentActivityService =
            createGsonService(gson, authRetrofitFactory, RecentActivityService::class.java)

    @Provides
    fun provideSamsungHealthService(gson: Gson, authRetrofitFactory: AuthRetrofitFactory): SamsungHealthService =
            createGsonService(gson, authRetrofitFactory, SamsungHealthService::class.java)

    /**
     * The older services: Gson payloads and RxJava 1 calls, on the CMX host (as CmxActivityApiClient);
     * the component builds the older settings service with it too.
     */
    fun <T> createGsonService(gson: Gson, authRetrofitFactory: AuthRetrofitFactory, serviceClass: Class<T>): T =
            authRetrofitFactory.getRetrofit(Host.CMX.baseUrl, GsonConverterFactory.create(gson)).newBuilder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(serviceClass)

    /**
     * Uses MoshiConverterFactory.create() with no argument, which builds a default Moshi, so these
     * services get no custom adapters. Their CMX host follows the setting `cmx_base_url` when it is set.
     */
    private fun <T> createHostBasedService(host: Host, authRetrofitFactory: AuthRetrofitFactory, serviceClass: Class<T>): T =
            authRetrofitFactory.getRetrofit(host.baseUrl, MoshiConverterFactory.create(),
                    initBuilder = { it.addInterceptor(SettingAddress(CMX_BASE_URL)) }).create(serviceClass)
}
