package com.belvarex.notifications.login

import com.braze.IBraze
import io.reactivex.Completable

/**
 * Implement per vendor to handle any auth specific operations on login and logout.
 */
interface VendorAuth {
    /**
     * Both return Completable so callers can chain and schedule the vendor steps.
     */
    fun login(braze: IBraze): Completable
    fun logout(braze: IBraze): Completable
}
