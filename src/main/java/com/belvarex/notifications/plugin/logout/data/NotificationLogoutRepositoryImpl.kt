/*
 * Passes logout to vendor auth and SDK disabling to vendor config, unchanged.
 */
package com.belvarex.notifications.plugin.logout.data

import android.content.Context
import com.braze.IBraze
import com.belvarex.notifications.config.vendor.VendorConfig
import com.belvarex.notifications.login.VendorAuth
import io.reactivex.Completable

internal class NotificationLogoutRepositoryImpl(
    private val auth: VendorAuth,
    private val config: VendorConfig
) : NotificationLogoutRepository {
    override fun logoutOfSdk(braze: IBraze): Completable = auth.logout(braze)

    /**
     * Disables at once when called, not on subscription, unlike logoutOfSdk.
     */
    override fun disableSdk(context: Context) = config.disableSdk(context)
}
