/*
 * Deep-link route that opens menopause onboarding for any URI path starting with a configured
 * prefix, leading with the main activity intent when needed.
 */
package com.belvarex.mobile.settings.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.activity.R
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.mobile.settings.ui.activity.MenopauseOnboardingActivity

internal object MenopauseBrazeOnboardingPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // Prefix match, so extra trailing segments still route; == true turns a null path into
        // false.
        return input.path?.startsWith(context.getString(R.string.deeplink_braze_menopause_onboarding), ignoreCase = true) == true
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        return with(MenopauseOnboardingActivity.newIntent(context)) {
            // No screen id is passed to the main activity intent here.
            if (isBeforeMainActivity) arrayOf(getMainActivityIntent(context), this) else arrayOf(this)
        }
    }
}
