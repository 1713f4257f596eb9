/*
 * Deep-link route that opens the diabetes settings screen for a matching URI path, putting the
 * main activity on its myDay screen ahead of it when needed.
 */
package com.belvarex.mobile.settings.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.mobile.settings.R
import com.belvarex.mobile.settings.ui.activity.DiabetesSettingsActivity

internal object DiabetesSettingsDeeplinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // Compares the whole path, ignoring case; a null path yields false.
        return input.path.equals(context.getString(R.string.deeplink_diabetes_settings), ignoreCase = true)
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        return with(DiabetesSettingsActivity.getIntent(context)) {
            // With isBeforeMainActivity set, the main activity intent precedes the settings
            // intent.
            if (isBeforeMainActivity) arrayOf(getMainActivityIntent(context, ScreenId.myDay), this) else arrayOf(this)
        }
    }
}
