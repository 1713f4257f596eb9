package com.belvarex.notifications.plugin.login.domain

import android.content.Context
import io.reactivex.Completable

/**
 * Login entry point; the returned Completable finishes only after every step has succeeded.
 */
interface NotificationLoginUsecase {

    /**
     * Enable vendor sdk, set up notifications, and log the user in to the vendor sdk
     */
    fun enableSetupAndLogin(context: Context): Completable
}
