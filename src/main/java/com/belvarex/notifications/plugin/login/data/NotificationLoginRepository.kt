package com.belvarex.notifications.plugin.login.data

import android.content.Context
import com.braze.IBraze
import io.reactivex.Completable

/**
 * Contract for enabling the vendor SDK, logging in to it and getting its instance. Each
 * Completable does its work only when subscribed.
 */
interface NotificationLoginRepository {

    /**
     * Enable vendor sdk
     */
    fun enableSdk(context: Context): Completable

    /**
     * Log the user in to vendor sdk
     */
    fun loginToSdk(braze: IBraze): Completable

    /**
     * Retrieve vendor instance
     */
    fun getBraze(context: Context): IBraze
}
