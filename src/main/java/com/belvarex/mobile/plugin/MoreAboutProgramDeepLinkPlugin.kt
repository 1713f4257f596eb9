/*
 * Routes the more-about-program deep-link path to an in-app web view whose URL and title come from
 * string resources. When the link arrives before the main activity, the main activity intent is
 * returned first.
 */
package com.belvarex.mobile.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.mobile.R

class MoreAboutProgramDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(
        context: Context,
        input: Uri
    ): Boolean {
        // Matching ignores case, and a null path yields false.
        return input.path
            ?.equals(context.getString(R.string.deeplink_more_about_program), ignoreCase = true) ?: false
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {

        val url = context.getString(R.string.nav_drawer_ww_color_plan_url)
        val title = context.getString(R.string.nav_drawer_color_plan)
        val webviewIntent = CustomWebViewActivity.getIntent(context, url, title, true)

        // The order matters: the main activity intent comes before the web view intent.
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), webviewIntent)
        } else {
            arrayOf(webviewIntent)
        }
    }
}
