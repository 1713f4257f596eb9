/*
 * Matches deep links whose URI path equals the notification-settings string resource, ignoring
 * case, and turns them into intents that end on NotificationSettingsActivity. How many intents
 * come back depends on isBeforeMainActivity.
 */
package com.belvarex.myday.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.foundation_util.getSettingsIntent
import com.belvarex.myday.R
import com.belvarex.notifications.settings.NotificationSettingsActivity

object NotificationSettingsDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        return input.path != null && input.path.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_notification_settings), true)
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val intent = NotificationSettingsActivity.createIntent(context)
        // Before the main activity exists, three intents are returned in order: main activity on
        // myDay, then the settings intent, then notification settings last; otherwise only the
        // notification settings intent is returned.
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context, ScreenId.myDay),
                    context.getSettingsIntent(),
                    intent)
        } else {
            arrayOf(intent)
        }
    }
}
