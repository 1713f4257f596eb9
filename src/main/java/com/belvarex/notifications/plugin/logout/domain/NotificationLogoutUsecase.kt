/*
 * Contract for logging out of the vendor SDK and disabling it.
 */
package com.belvarex.notifications.plugin.logout.domain

import android.content.Context
import com.braze.IBraze
import io.reactivex.Completable

interface NotificationLogoutUsecase {
    fun disableAndLogout(context: Context, braze: IBraze): Completable
}
