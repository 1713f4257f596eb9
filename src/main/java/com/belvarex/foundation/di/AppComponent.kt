/*
 * Lists the application-wide objects that dependent Dagger components may inject: Android context
 * and application, preferences, auth and token managers, Retrofit factories, environment and
 * region, OkHttp pieces, analytics and tab state. FoundationComponent takes it as a component
 * dependency, so only what is declared here is visible to that graph. A binding added elsewhere
 * without a method here stays unreachable there. Each method is a provision that the implementing
 * class must fulfil; abstractAnalytics alone has a default body, which reads from baseApplication.
 */
package com.belvarex.foundation.di

import android.app.Application
import android.content.Context
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.appinfo.AppVersion
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.AuthFacade
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.auth.cookies.CookiesManager
import com.belvarex.foundation.auth.login.di.SignUpUtilSubcomponent
import com.belvarex.foundation.auth.login.networking.AccountRetrofitFactory
import com.belvarex.foundation.auth.login.session.LoginSessionTracker
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.networking.AuthTokenAuthenticator
import com.belvarex.foundation.auth.networking.AuthTokenInterceptor
import com.belvarex.foundation.auth.networking.AuthTokenProvider
import com.belvarex.foundation.auth.networking.ProfileRequestCookieInterceptor
import com.belvarex.foundation.auth.networking.ProfileResponseCookieInterceptor
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginRetrofitFactory
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.api.MFAUpdatePhoneNumberApi
import com.belvarex.foundation.auth.tokens.TokensManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.networking.retrofit.RetrofitFactory
import com.belvarex.foundation.outages.DowntimeManager
import com.belvarex.foundation.plugin.clinictabvisibility.ClinicTabVisibilityPreferences
import com.belvarex.foundation.plugin.clinictabvisibility.api.ClinicTabVisibilityService
import com.belvarex.foundation.usecase.FoodProgramBasedColorUsecase
import com.belvarex.foundation_util.SelectedTabProvider
import com.belvarex.foundation_util.SelectedTabSetter
import com.belvarex.networking.Env
import com.belvarex.networking.Region
import okhttp3.OkHttpClient
import java.util.Locale

interface AppComponent {

    /**
     * Application
     */
    fun context(): Context

    /**
     * AppModule supplies both this and baseApplication from the one BaseApplication it was
     * constructed with.
     */
    fun application(): Application

    fun baseApplication(): BaseApplication

    /**
     * FoundationCore
     */
    fun userPreferencesManager(): UserPreferencesManager

    fun tempPreferencesManager(): TempPreferencesManager

    fun persistentPreferencesManager(): PersistentPreferencesManager

    fun authAuthTokenProvider(): AuthTokenProvider

    fun authFacade(): AuthFacade

    fun tokensManager(): TokensManager

    fun cookiesManager(): CookiesManager

    fun userManager(): UserManager

    fun loginSessionTracker(): LoginSessionTracker

    fun featureManager(): FeatureManager

    fun authTokenAuthenticator(): AuthTokenAuthenticator

    fun appVersion(): AppVersion

    fun downtimeManager(): DowntimeManager

    /**
     * Retrofit
     */
    fun retrofitFactory(): RetrofitFactory

    fun accountRetrofitFactory(): AccountRetrofitFactory

    fun authRetrofitFactory(): AuthRetrofitFactory

    fun elevatedLoginRetrofitFactory(): ElevatedLoginRetrofitFactory

    /**
     * Networking
     */
    fun env(): Env

    fun envProvider(): Env.Provider

    fun region(): Region

    fun regionProvider(): Region.Provider

    /**
     * This is the locale of the current region, not the device default.
     */
    fun serverLocale(): Locale

    /**
     * In AppModule, each provision asks OkHttpClientFactory for a new builder, and okHttpClient
     * builds one of those. Changes to a builder taken here therefore stay local to that builder.
     */
    fun okHttpClientBuilder(): OkHttpClient.Builder

    fun okHttpClient(): OkHttpClient

    fun authTokenInterceptor(): AuthTokenInterceptor

    fun profileResponseCookieInterceptor(): ProfileResponseCookieInterceptor

    fun profileRequestCookieInterceptor(): ProfileRequestCookieInterceptor

    fun analytics(): Analytics

    /** The application's screen and event tracker, as the older screens name it. */
    fun abstractAnalytics(): AbstractAnalytics = baseApplication().abstractAnalytics

    /**
     * Other
     */
    fun signUpUtilSubcomponent(): SignUpUtilSubcomponent

    /**
     * AppModule builds this on the elevated login Retrofit, using the sign-in client setup.
     */
    fun mfaUpdatePhoneNumberApi(): MFAUpdatePhoneNumberApi

    /**
     * Reading and setting the selected tab are split into two interfaces, and AppModule backs both
     * with SelectedTabProviderImpl.
     */
    fun selectedTabProvider(): SelectedTabProvider

    fun selectedTabSetter(): SelectedTabSetter

    fun clinicTabVisibilityPreferences(): ClinicTabVisibilityPreferences

    fun clinicTabVisibilityService(): ClinicTabVisibilityService

    fun foodProgramBasedColorUseCase(): FoodProgramBasedColorUsecase
}
