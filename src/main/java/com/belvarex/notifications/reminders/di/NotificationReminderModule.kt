package com.belvarex.notifications.reminders.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.notifications.reminders.edit.presentation.EditNotificationReminderViewModel
import com.belvarex.notifications.reminders.presentation.NotificationReminderViewModel
import com.belvarex.notifications.reminders.service.NotificationReminderService
import com.belvarex.notifications.reminders.settings.presentation.RemindersSettingsViewModel
import dagger.Module
import dagger.Provides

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
            return retrofitFactory.getRetrofit(Host.NOTIFICATIONS.baseUrl)
                .create<NotificationReminderService>(NotificationReminderService::class.java)
        }
    }
}
