/*
 * Implements the plugin manager by filtering the global Plugins2 registry down to
 * BaseNotificationPlugin instances and returning them as a new set in registration order.
 */
package com.belvarex.foundation.notifications.plugin.manager

import com.belvarex.foundation.notifications.plugin.BaseNotificationPlugin
import com.belvarex.foundation.plugin2.Plugins2

internal class NotificationPluginManagerImpl : NotificationPluginManager {
    override fun getPluginSet(): Set<BaseNotificationPlugin> = Plugins2
            .filterIsInstance<BaseNotificationPlugin>()
            .toSet()
            .also { plugins -> plugins.forEach { } }
}
