package com.belvarex.notifications.plugin.logout.data

import android.content.Context
import com.braze.IBraze
import io.reactivex.Completable

/**
 * Contract for leaving the vendor SDK: log out of it, then switch it off.
 */
interface NotificationLogoutRepository {

    /**
     * Logout of the vendor SDK
     */
    fun logoutOfSdk(braze: IBraze): Completable

    /**
     * Disable vendor SDK
     */
    fun disableSdk(context: Context)
}
