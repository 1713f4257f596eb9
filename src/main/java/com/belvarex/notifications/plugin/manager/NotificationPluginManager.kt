/*
 * Contract for listing registered notification plugins and refreshing them all.
 */
package com.belvarex.notifications.plugin.manager

import com.belvarex.notifications.plugin.BaseNotificationPlugin

interface NotificationPluginManager {
    fun getPluginSet(): Set<BaseNotificationPlugin>
    fun refresh()
}
