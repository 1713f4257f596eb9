/*
 * Deep-link route that accepts either IaF path string resource, ignoring case, and opens
 * IafActivity. When the link arrives before the main activity exists, the main activity intent is
 * placed ahead of the IaF intent in the returned array.
 */
package com.belvarex.growth.iaf

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.growth.R
import com.belvarex.growth.iaf.ui.IafActivity

object IafDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // A null path skips the resource checks and falls through to false.
        input.path?.let { path ->
            return path.equals(context.getString(R.string.deeplink_iaf), true) ||
                path.equals(context.getString(R.string.deeplink_iaf_compat), true)
        }
        return false
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val iafIntent = IafActivity.getIntent(context)
        return if (isBeforeMainActivity) arrayOf(
            getMainActivityIntent(context),
            iafIntent
        ) else arrayOf(iafIntent)
    }
}
