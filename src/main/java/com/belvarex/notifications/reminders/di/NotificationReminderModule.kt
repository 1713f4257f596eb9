package com.belvarex.notifications.reminders.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.networking.NetworkingSettings
import com.belvarex.notifications.reminders.edit.presentation.EditNotificationReminderViewModel
import com.belvarex.notifications.reminders.presentation.NotificationReminderViewModel
import com.belvarex.notifications.reminders.service.NotificationReminderService
import com.belvarex.notifications.reminders.settings.presentation.RemindersSettingsViewModel
import dagger.Module
import dagger.Provides
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The networking setting that points the reminders client at another base address, e.g.
 * "http://localhost:8791"; unset, the notifications host is used.
 */
const val NOTIFICATIONS_BASE_URL = "notifications_base_url"

/**
 * Sends a reminders request to the [NOTIFICATIONS_BASE_URL] address when it is set; read on each
 * request, so a changed setting holds for the client the process-wide component built before it.
 */
internal object RemindersAddress : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = NetworkingSettings.getStringOrNull(NOTIFICATIONS_BASE_URL)?.toHttpUrlOrNull()
            ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}

@Module
abstract class NotificationReminderModule {
    companion object {
        @JvmStatic
        @Provides
        fun provideNotificationReminderViewModel(viewModel: NotificationReminderViewModel): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T = viewModel as T
        }

        @JvmStatic
        @Provides
        fun provideEditNotificationReminderViewModel(viewModel: EditNotificationReminderViewModel): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // Same single-instance pattern as above, valid only for
                // EditNotificationReminderViewModel.
                override fun <T : ViewModel> create(aClass: Class<T>): T = viewModel as T
            }

        @JvmStatic
        @Provides
        fun provideRemindersSettingsViewModel(viewModel: RemindersSettingsViewModel): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // Same single-instance pattern, valid only for RemindersSettingsViewModel.
            override fun <T : ViewModel> create(aClass: Class<T>): T = viewModel as T
        }

        @JvmStatic
        @Provides
        fun provideNotificationReminderService(retrofitFactory: AuthRetrofitFactory): NotificationReminderService {
            // Built from the authenticated Retrofit factory against the notifications host.
            return retrofitFactory.getRetrofit(Host.NOTIFICATIONS.baseUrl, initBuilder = { it.addInterceptor(RemindersAddress) })
                .create<NotificationReminderService>(NotificationReminderService::class.java)
        }
    }
}
