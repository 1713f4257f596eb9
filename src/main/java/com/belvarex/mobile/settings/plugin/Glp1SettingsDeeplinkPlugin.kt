/*
 * Deep-link route that opens Glp1SettingsActivity for a matching URI path, putting the main
 * activity on its myDay screen first when needed.
 */
package com.belvarex.mobile.settings.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.mobile.settings.R
import com.belvarex.mobile.settings.ui.activity.Glp1SettingsActivity

internal object Glp1SettingsDeeplinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // Exact, case-insensitive whole-path match; a longer path with the same start does not
        // match.
        return input.path.equals(context.getString(R.string.deeplink_glp1_settings), ignoreCase = true)
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        return with(Glp1SettingsActivity.getIntent(context)) {
            // The settings intent is last in the array in both branches.
            if(isBeforeMainActivity) arrayOf(getMainActivityIntent(context, ScreenId.myDay), this) else arrayOf(this)
        }
    }
}
