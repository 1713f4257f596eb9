/*
 * Routes one exact deep-link path to health settings, placing the main activity on the myDay
 * screen ahead of it when needed.
 */
package com.belvarex.glp1.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.glp1.R
import com.belvarex.glp1.settings.HealthSettingsActivity

object HealthSettingsDeeplinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // Whole-path equality ignoring case: unlike a prefix match, extra path segments do not
        // route, and a null path gives false.
        return input.path?.equals(context.getString(R.string.deeplink_health_settings), ignoreCase = true) == true
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val healthSettingsIntent = HealthSettingsActivity.getIntent(context)

        // The main activity intent targets ScreenId.myDay and precedes the settings intent.
        return if (isBeforeMainActivity) arrayOf(getMainActivityIntent(context, ScreenId.myDay), healthSettingsIntent)
        else arrayOf(healthSettingsIntent)
    }
}
