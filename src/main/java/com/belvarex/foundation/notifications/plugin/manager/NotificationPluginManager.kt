package com.belvarex.foundation.notifications.plugin.manager

import com.belvarex.foundation.notifications.plugin.BaseNotificationPlugin

/**
 * Manages access to loaded plugins of the type [BaseNotificationPlugin]. Clients can access
 * plugins via this manager.
 */
interface NotificationPluginManager {
    /**
     * Returns a set of loaded plugins of the type [BaseNotificationPlugin].
     */
    fun getPluginSet(): Set<BaseNotificationPlugin>
}
