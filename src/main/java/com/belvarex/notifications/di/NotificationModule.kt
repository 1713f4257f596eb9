/*
 * Supplies the notification bindings: a Braze key chosen by environment, a
 * NotificationManagerCompat, and a Retrofit client for the notifications service, plus a factory
 * for the settings view model. The service client decodes with Moshi, and a networking setting can
 * override its base address.
 */
package com.belvarex.notifications.di

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.moshifactories.json.BooleanIntFactory
import com.belvarex.networking.Env
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.notifications.api.service.NotificationsService
import com.belvarex.notifications.config.keys.BrazeKey
import com.belvarex.notifications.config.keys.VendorKey
import com.belvarex.notifications.repo.NotificationsRepoImpl
import com.belvarex.notifications.settings.NotificationSettingsViewModel
import dagger.Module
import dagger.Provides
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The networking setting that points the push preferences client (the member's opt-in) at another base address,
 * e.g. "http://localhost:8791"; unset, the API1_SVCS host is used.
 */
const val NOTIFICATION_PREFERENCES_BASE_URL = "notification_preferences_base_url"

@Module
abstract class NotificationModule {

    @Module
    companion object {

        /**
         * Prod gets the PROD id key and any other environment gets STAGING. JvmName pins the
         * mangled JVM name Kotlin gives internal members, so the generated Dagger code can call
         * the method.
         */
        @Provides
        @JvmStatic
        @JvmName("provideBrazeIdKey\$_notifications")
        internal fun provideBrazeIdKey(env: Env): VendorKey =
            if (env.isProd()) BrazeKey.ID.PROD else BrazeKey.ID.STAGING

        @Provides
        @JvmStatic
        @JvmName("provideNotificationManager\$_notifications")
        internal fun provideNotificationManager(app: Application): NotificationManagerCompat =
            NotificationManagerCompat.from(app)

        @Provides
        @JvmStatic
        @JvmName("provideNotificationsService\$_notifications")
        internal fun provideNotificationsService(retrofitFactory: AuthRetrofitFactory): NotificationsService {
            // BooleanIntFactory is registered only for Boolean fields that carry its Qualifier, so
            // unannotated booleans keep Moshi's default handling.
            val moshi = Moshi.Builder()
                .add(Boolean::class.java, BooleanIntFactory.Qualifier::class.java, BooleanIntFactory)
                .build()
            val host = Host.API1_SVCS
            val baseUrl = host.baseUrl
            val moshiConverterFactory = MoshiConverterFactory.create(moshi)
            // Adding the SettingAddress interceptor lets requests go to the address in
            // NOTIFICATION_PREFERENCES_BASE_URL instead of the API1_SVCS base URL when that
            // setting is set.
            return retrofitFactory
                .getRetrofit(baseUrl, moshiConverterFactory, initBuilder = { it.addInterceptor(SettingAddress(NOTIFICATION_PREFERENCES_BASE_URL)) })
                .create(NotificationsService::class.java)
        }
    }

    /**
     * modelClass is never consulted, and every request returns a NotificationSettingsViewModel, so
     * this factory must be asked only for that type.
     */
    class ViewModelProviderFactory(
        private val repo: NotificationsRepoImpl,
        private val userManager: UserManager,
        private val wwChatFeature: WWChatFeature,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return NotificationSettingsViewModel(
                repo = repo,
                userManager = userManager,
                wwChatFeature = wwChatFeature
            ) as T
        }
    }
}
