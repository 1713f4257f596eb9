/*
 * Looks up notification plugins by type on each call and refreshes every one found.
 */
package com.belvarex.notifications.plugin.manager

import com.belvarex.notifications.plugin.BaseNotificationPlugin
import com.belvarex.plugins.Plugins

class NotificationPluginManagerImpl : NotificationPluginManager {
  override fun getPluginSet(): Set<BaseNotificationPlugin> =
      Plugins.withType(BaseNotificationPlugin::class.java)

  /**
   * Re-queries the plugin set before refreshing, so no earlier result is reused.
   */
  override fun refresh() = getPluginSet().forEach(BaseNotificationPlugin::refresh)
}
