/*
 * Sends deep links whose path matches the monthly-pass string resource to the monthly pass details
 * screen. When the link arrives before the main activity, the main activity's intent is placed
 * ahead of it.
 */
package com.belvarex.growth.monthlypass.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.growth.R
import com.belvarex.growth.monthlypass.details.ui.MonthlyPassDetailsActivity

class MonthlyPassDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // The match ignores case, and a URI with no path yields false instead of throwing.
        return input.path?.equals(context.getString(R.string.deeplink_monthly_pass), true) ?: false
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val intent = MonthlyPassDetailsActivity.newIntent(context)

        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), intent)
        } else {
            arrayOf(intent)
        }
    }
}
