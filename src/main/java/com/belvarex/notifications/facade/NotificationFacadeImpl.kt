/*
 * Dagger builds this facade, which hands out the injected plugin manager and keeps the VendorApi
 * it receives private.
 */
package com.belvarex.notifications.facade

import com.belvarex.notifications.api.VendorApi
import com.belvarex.notifications.plugin.manager.NotificationPluginManager
import javax.inject.Inject

class NotificationFacadeImpl @Inject constructor(
    override val pluginManager: NotificationPluginManager,
    private val vendorApi: VendorApi
) : NotificationFacade
