/*
 * Registers the app's notification channels with the system. First comes one default channel named
 * and coloured from app resources. Then comes one channel for each plugin in the set that the
 * notification component's plugin manager returns. Both steps share the caller's
 * NotificationManager, and the plugin step needs the dependency graph to be reachable from the
 * given context.
 */
package com.belvarex.notifications.config.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import com.belvarex.notifications.R
import com.belvarex.notifications.di.NotificationComponent

import timber.log.Timber

class NotificationConfigImpl : NotificationConfig {

    override fun setupNotifications(
        context: Context,
        notificationManager: NotificationManager
    ) {
        createDefaultChannel(context, notificationManager)
        createPluginChannels(context, notificationManager)
    }

    private fun createPluginChannels(
        context: Context,
        notificationManager: NotificationManager
    ) {
        // The component is resolved from the context on each call, and each plugin builds its own
        // channel from the app resources.
        NotificationComponent.getComponent(context)
            .notificationFacade()
            .pluginManager
            .getPluginSet()
            .forEach { plugin ->
                notificationManager.createNotificationChannel(plugin.getNotificationChannel(context.resources))
            }
    }

    private fun createDefaultChannel(context: Context, notificationManager: NotificationManager) {
        val channel = NotificationChannel(
            DEFAULT_CHANNEL_ID,
            context.resources.getString(R.string.notification_channel_default),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // The light colour set on the next line only shows when lights are enabled here.
        channel.enableLights(true)
        channel.lightColor = context.getColor(R.color.ww100)
        Timber.d("New Notification Channel created: ${channel.name}")
        notificationManager.createNotificationChannel(channel)
    }

    private companion object {
        /**
         * Changing this ID registers a separate channel rather than renaming the existing one.
         */
        private const val DEFAULT_CHANNEL_ID = "WW_General"
    }
}
