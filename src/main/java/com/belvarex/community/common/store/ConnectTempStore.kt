package com.belvarex.community.common.store

import android.content.Context

import com.belvarex.foundation.manager.TempPreferencesManager

internal class ConnectTempStore(context: Context) : TempPreferencesManager(context) {
    companion object {
        private const val UNREAD_NOTIFICATION_COUNT_KEY = "unread_notification_count"
        private const val UNREAD_NOTIFICATION_KEY = "unread_notifications"
    }

    fun setUnreadNotificationCount(notificationCount: Int) {
        putInt(UNREAD_NOTIFICATION_COUNT_KEY, notificationCount)
    }

    fun setHasUnreadNotifications(hasUnreadNotifications: Boolean) {
        putBoolean(UNREAD_NOTIFICATION_KEY, hasUnreadNotifications)
    }
}
