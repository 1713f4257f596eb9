/*
 * Contract for registering the app's notification channels with a NotificationManager.
 */
package com.belvarex.notifications.config.notification

import android.app.NotificationManager
import android.content.Context

interface NotificationConfig {

    fun setupNotifications(context: Context, notificationManager: NotificationManager)
}
