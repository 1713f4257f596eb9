/*
 * Routes deep links whose path matches the notifications string resource to NotificationActivity.
 * Case is ignored, and a null path never matches.
 */
package com.belvarex.community.connect.notifications

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.foundation.auth.plugin.LoginPlugin

object NotificationDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        return input.path?.equals(
                `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_notifications),
                true
        ) ?: false
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val notificationActivity = NotificationActivity.newIntent(context)
        // When routing happens before the main activity exists, its intent goes first in the
        // array, ahead of the notification intent. Otherwise only the notification screen is
        // started.
        return when {
            isBeforeMainActivity -> arrayOf(getMainActivityIntent(context), notificationActivity)
            else -> arrayOf(notificationActivity)
        }
    }
}
