/*
 * Routes deep links whose path starts with a configured prefix, ignoring case, to one intent whose
 * action is the configured account-recovery string and whose data is the incoming link.
 */
package com.belvarex.growth.common.plugins

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.R
import com.belvarex.foundation.auth.plugin.LoginPlugin

object GXPDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        return arrayOf(
            Intent(
                context.getString(R.string.deeplink_open_account_recovery),
                input)
        )
    }

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // A null path yields false, so links without a path are never routed.
        return input.path?.startsWith(context.getString(R.string.deeplink_ppa), true) == true
    }

}
