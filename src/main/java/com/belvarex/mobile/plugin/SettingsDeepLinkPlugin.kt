/*
 * Routes the settings deep link, matched by exact path ignoring case, to a SettingsActivity intent
 * built with the fixed argument "release". When isBeforeMainActivity is true, a plain
 * main-activity intent is placed ahead of it.
 */
package com.belvarex.mobile.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.mobile.R
import com.belvarex.mobile.settings.ui.activity.SettingsActivity

object SettingsDeepLinkPlugin: LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // A null path never routes, and passing true to equals makes the comparison ignore case.
        return input.path != null &&
                input.path.equals(context.getString(R.string.deeplink_settings), true)
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        return if (isBeforeMainActivity) {
            arrayOf(
                    LoginPlugin.Route.DeepLink.getMainActivityIntent(context),
                    SettingsActivity.newIntent(context, "release")
            )
        } else {
            arrayOf(
                    SettingsActivity.newIntent(context, "release")
            )
        }
    }
}
