/*
 * Supplies the reminder feature's dependencies: three factories that each hand back one injected
 * ViewModel, and the reminders network service built on an authenticated Retrofit.
 */
package com.belvarex.notifications.reminders.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.notifications.reminders.edit.presentation.EditNotificationReminderViewModel
import com.belvarex.notifications.reminders.presentation.NotificationReminderViewModel
import com.belvarex.notifications.reminders.service.NotificationReminderService
import com.belvarex.notifications.reminders.settings.presentation.RemindersSettingsViewModel
import dagger.Module
import dagger.Provides

/**
 * The networking setting that points the reminders client at another base address, e.g.
 * "http://localhost:8791"; unset, the notifications host is used.
 */
const val NOTIFICATIONS_BASE_URL = "notifications_base_url"

@Module
abstract class NotificationReminderModule {
    companion object {
        @JvmStatic
        @Provides
        fun provideNotificationReminderViewModel(viewModel: NotificationReminderViewModel): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // Ignores aClass and returns the injected instance through an unchecked cast, so the
            // caller must request a class this ViewModel actually is.
            override fun <T : ViewModel> create(aClass: Class<T>): T = viewModel as T
        }

        @JvmStatic
        @Provides
        fun provideEditNotificationReminderViewModel(viewModel: EditNotificationReminderViewModel): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // Follows the same pattern: every create call yields the one injected edit
                // ViewModel.
                override fun <T : ViewModel> create(aClass: Class<T>): T = viewModel as T
            }

        @JvmStatic
        @Provides
        fun provideRemindersSettingsViewModel(viewModel: RemindersSettingsViewModel): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // Likewise returns the one injected settings ViewModel for any requested class.
            override fun <T : ViewModel> create(aClass: Class<T>): T = viewModel as T
        }

        @JvmStatic
        @Provides
        fun provideNotificationReminderService(retrofitFactory: AuthRetrofitFactory): NotificationReminderService {
            // Starts from the notifications host's base URL and adds an interceptor built with the
            // NOTIFICATIONS_BASE_URL setting key to the Retrofit builder before the service
            // interface is created.
            return retrofitFactory.getRetrofit(Host.NOTIFICATIONS.baseUrl, initBuilder = { it.addInterceptor(SettingAddress(NOTIFICATIONS_BASE_URL)) })
                .create<NotificationReminderService>(NotificationReminderService::class.java)
        }
    }
}
