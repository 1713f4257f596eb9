/*
 * Chains disabling onto the logout Completable: doFinally calls disableSdk after logout completes,
 * fails or is disposed, so the SDK is disabled even when logout errors.
 */
package com.belvarex.notifications.plugin.logout.domain

import android.content.Context
import com.braze.IBraze
import com.belvarex.notifications.plugin.logout.data.NotificationLogoutRepository
import io.reactivex.Completable

internal class NotificationLogoutUsecaseImpl(
    private val repository: NotificationLogoutRepository
) : NotificationLogoutUsecase {
    /**
     * Logout of the vendor SDK and then disable it
     */
    override fun disableAndLogout(context: Context, braze: IBraze): Completable =
        repository.logoutOfSdk(braze).doFinally { repository.disableSdk(context) }
}
