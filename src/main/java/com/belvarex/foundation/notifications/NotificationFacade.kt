/*
 * Gives access to the notification plugin manager through the facade.
 */
package com.belvarex.foundation.notifications

import com.belvarex.foundation.notifications.plugin.manager.NotificationPluginManager

interface NotificationFacade {
    val pluginManager: NotificationPluginManager
}
