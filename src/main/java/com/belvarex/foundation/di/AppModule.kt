/*
 * Supplies the application-level bindings to Dagger: Android objects from the BaseApplication
 * passed in, preferences managers, environment and region read from their providers, an OkHttp
 * client built from OkHttpClientFactory, and Retrofit services for clinic tab visibility and MFA
 * phone number updates. No method carries a scope annotation, so Dagger runs a method again for
 * each injection. Several bindings chain: OkHttpClient needs the builder, which needs the factory;
 * Region feeds the server Locale; Context comes from the BaseApplication binding.
 */
package com.belvarex.foundation.di

import android.app.Application
import android.content.Context
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.squareup.moshi.Moshi
import com.belvarex.analytics.Analytics
import com.belvarex.appinfo.AppVersion
import com.belvarex.appinfo.getAppInfo
import com.belvarex.experiment.ExperimentApi
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.di.signInClient
import com.belvarex.foundation.auth.login.session.LoginSessionPluginTracker
import com.belvarex.foundation.auth.login.session.LoginSessionTracker
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginRetrofitFactory
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.api.MFAUpdatePhoneNumberApi
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain.SendOtpResponse
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.plugin.clinictabvisibility.ClinicTabVisibilityPreferences
import com.belvarex.foundation.plugin.clinictabvisibility.api.ClinicTabVisibilityService
import com.belvarex.foundation_util.SelectedTabProvider
import com.belvarex.foundation_util.SelectedTabProviderImpl
import com.belvarex.foundation_util.SelectedTabSetter
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.networking.Env
import com.belvarex.networking.Host
import com.belvarex.networking.Region
import com.belvarex.networking.okhttp.OkHttpClientFactory
import dagger.Module
import dagger.Provides
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Locale

@Module
class AppModule(private val application: BaseApplication) {

    @Provides
    fun provideApplicationContext(application: BaseApplication): Context {
        return application.applicationContext
    }

    @Provides
    fun provideBaseApplication(): BaseApplication {
        return application
    }

    @Provides
    fun provideTempPreferencesManager(application: Application): TempPreferencesManager {
        // The Application parameter resolves through provideApplication, so it is the same
        // BaseApplication this module holds, and a new manager is made for each injection.
        return TempPreferencesManager(application)
    }

    @Provides
    fun providePersistentPreferencesManager(application: Application): PersistentPreferencesManager {
        return PersistentPreferencesManager(application)
    }

    @Provides
    fun provideEnvProvider(): Env.Provider {
        return Env.Provider
    }

    @Provides
    fun provideEnv(envProvider: Env.Provider): Env {
        // This reads currentEnv at the moment of injection, and the value is not cached here.
        return envProvider.currentEnv
    }

    @Provides
    fun provideRegionProvider(): Region.Provider {
        return Region.Provider
    }

    @Provides
    fun provideRegion(regionProvider: Region.Provider): Region {
        return regionProvider.currentRegion
    }

    @Provides
    fun provideServerLocale(region: Region): Locale {
        return region.locale
    }

    @Provides
    fun provideOkHttpClient(okHttpClientBuilder: OkHttpClient.Builder): OkHttpClient {
        // Each client injection builds a new OkHttpClient from a fresh builder, because neither
        // this method nor provideOkHttpClientBuilder is scoped.
        return okHttpClientBuilder.build()
    }

    @Provides
    fun provideOkHttpClientBuilder(
        okHttpClientFactory: OkHttpClientFactory
    ): OkHttpClient.Builder {
        return okHttpClientFactory.newBuilder()
    }

    @Provides
    fun provideOkHttpClientFactory(): OkHttpClientFactory {
        return OkHttpClientFactory
    }

    @Provides
    fun provideAppVersion(application: Application): AppVersion {
        return application.getAppInfo().version
    }

    @Provides
    fun providesLoginSessionTracker(): LoginSessionTracker {
        // Binds the interface to LoginSessionPluginTracker and creates a new one for each
        // injection.
        return LoginSessionPluginTracker()
    }

    @Provides
    fun providesExperimentApi(): ExperimentApi {
        return ExperimentApi
    }

    @Provides
    fun providesClinicTabVisibilityPreferences(
        userPreferencesManager: UserPreferencesManager
    ): ClinicTabVisibilityPreferences {
        return ClinicTabVisibilityPreferences(userPreferencesManager)
    }

    @Provides
    fun providesClinicTabVisibilityService(
        retrofitFactory: AuthRetrofitFactory
    ): ClinicTabVisibilityService {
        // The clinic tab service uses the auth Retrofit factory with the default
        // kotlinx.serialization Json instance against the API host. This differs from the Moshi
        // converter used for MFA below.
        return retrofitFactory
            .getRetrofit(Host.API.baseUrl, Json.asConverterFactory("application/json".toMediaType()))
            .create(ClinicTabVisibilityService::class.java)
    }

    @Provides
    fun provideAnalytics(application: BaseApplication): Analytics {
        return application.analytics
    }

    @Provides
    fun mfaUpdatePhoneNumberApi(retrofitFactory: ElevatedLoginRetrofitFactory): MFAUpdatePhoneNumberApi = run {
        // Registers a SendOtpResponse adapter taken from MoshiJsonFactory over a bare Moshi. That
        // exact type is then decoded by this adapter, while every other type falls back to
        // extMoshi's defaults.
        val extMoshi = Moshi
            .Builder()
            .add(
                SendOtpResponse::class.java,
                object : MoshiJsonFactory<SendOtpResponse>(SendOtpResponse::class.java, Moshi.Builder().build()) {}.adapter
            )
            .build()

        // Built on the elevated login Retrofit factory, so phone number updates go through that
        // client rather than the plain auth one. Sign-in's MFA, so the sign-in setting points it too.
        retrofitFactory
            .getRetrofit(Host.API.baseUrl, MoshiConverterFactory.create(extMoshi), initBuilder = ::signInClient)
            .create(MFAUpdatePhoneNumberApi::class.java)
    }

    @Provides
    fun provideSelectedTabProviderImpl() = SelectedTabProviderImpl()

    @Provides
    fun provideSelectedTabProvider(selectedTabProviderImpl: SelectedTabProviderImpl): SelectedTabProvider {
        return selectedTabProviderImpl
    }

    @Provides
    fun provideSelectedTabSetter(selectedTabProviderImpl: SelectedTabProviderImpl): SelectedTabSetter {
        return selectedTabProviderImpl
    }

    /**
     * Upcasts the held BaseApplication. provideTempPreferencesManager,
     * providePersistentPreferencesManager and provideAppVersion all take Application and resolve
     * through here.
     */
    @Provides
    fun provideApplication(application: BaseApplication): Application {
        return application
    }
}
