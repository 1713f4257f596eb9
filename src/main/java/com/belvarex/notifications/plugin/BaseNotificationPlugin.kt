package com.belvarex.notifications.plugin

import android.app.NotificationChannel
import android.app.NotificationManager.IMPORTANCE_HIGH
import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.annotation.StringRes
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.R
import com.belvarex.plugins.Plugin

/**
 *  Base class for notifications at a channel level
 */
abstract class BaseNotificationPlugin : Plugin.Blocking<Context, View>() {

    abstract val channelId: String

    /**
     * This is modified using language string server to implement multi-language support
     */
    @get:StringRes
    abstract val channelNameResId: Int

    /**
     * No-op by default; override when channel state needs reloading.
     */
    open fun refresh() {}

    /**
     * Defaults to the master switch alone; subclasses can narrow this with their own conditions.
     */
    open fun shouldShow(
        context: Context,
        isMasterEnabled: Boolean
    ) = isMasterEnabled

    /**
     * Helper function to save repetitive code for building a custom notification channel
     */
    open fun getNotificationChannel(resources: Resources) =
        NotificationChannel(
            channelId,
            `$InternalALPlugin`.getStringNoDefaultValue(resources, channelNameResId),
            IMPORTANCE_HIGH
        ).apply {
            // Every channel built here uses high importance and lights in the ww100 colour. The
            // name is resolved through the localization plugin rather than plain getString.
            enableLights(true)
            lightColor = resources.getColor(R.color.ww100, null)
        }
}
