/*
 * Exposes the notification plugin manager as the module's sole entry point.
 */
package com.belvarex.notifications.facade

import com.belvarex.notifications.plugin.manager.NotificationPluginManager

interface NotificationFacade {

    val pluginManager: NotificationPluginManager
}
