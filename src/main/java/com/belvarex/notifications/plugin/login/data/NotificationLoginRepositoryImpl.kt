/*
 * Routes the login use case's calls to vendor auth, vendor config and the notifications repo. Only
 * enabling is wrapped; login and instance lookup pass straight through.
 */
package com.belvarex.notifications.plugin.login.data

import android.content.Context
import com.braze.IBraze
import com.belvarex.notifications.config.vendor.VendorConfig
import com.belvarex.notifications.login.VendorAuth
import com.belvarex.notifications.repo.NotificationsRepo
import io.reactivex.Completable

internal class NotificationLoginRepositoryImpl(
    private val vendorAuth: VendorAuth,
    private val vendorConfig: VendorConfig,
    private val notificationsRepo: NotificationsRepo
) : NotificationLoginRepository {
    /**
     * Nothing runs until subscription, and an exception thrown while enabling reaches subscribers
     * as an error.
     */
    override fun enableSdk(context: Context): Completable =
        Completable.fromCallable { vendorConfig.enableSdk(context) }

    override fun loginToSdk(braze: IBraze): Completable = vendorAuth.login(braze)

    override fun getBraze(context: Context): IBraze = notificationsRepo.getBraze(context)
}
