/*
 * Deep-link route that opens the screen from Glp1SettingsActivity.getIntent when a URI path equals
 * the menopause settings string, with the main activity on myDay first when needed.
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

internal object MenopauseSettingDeeplinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // Exact, case-insensitive match on the whole path; a null path yields false.
        return input.path.equals(context.getString(R.string.deeplink_menopause_settings), ignoreCase = true)
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        return with(Glp1SettingsActivity.getIntent(context)) {
            // The settings intent stays last in either branch.
            if(isBeforeMainActivity) arrayOf(getMainActivityIntent(context, ScreenId.myDay), this) else arrayOf(this)
        }
    }
}
