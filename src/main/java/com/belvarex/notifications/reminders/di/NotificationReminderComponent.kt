/*
 * Exposes the ViewModel factories for the reminder screens through a component that is built on
 * first use, then cached and shared by every later caller in the process.
 */
package com.belvarex.notifications.reminders.di

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.belvarex.foundation.getAppComponent

interface NotificationReminderComponent {
    val notificationReminderViewModelFactory: ViewModelProvider.Factory
    val editNotificationReminderViewModelFactory: ViewModelProvider.Factory
    val remindersSettingsViewModelFactory: ViewModelProvider.Factory

    companion object {
        @Volatile
        private var component: NotificationReminderComponent? = null

        @Synchronized
        fun getComponent(context: Context): NotificationReminderComponent {
            // The first call builds the component from that context's app component and stores it;
            // later calls return the stored one and ignore their context.
            return component ?: DaggerNotificationReminderComponent.builder()
                .appComponent(context.getAppComponent())
                .build().also { component = it }
        }
    }
}
