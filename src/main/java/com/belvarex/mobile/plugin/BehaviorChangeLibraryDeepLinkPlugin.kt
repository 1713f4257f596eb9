/*
 * Opens the behavior change library web page for a deep link whose path equals a configured
 * string, ignoring case; a null path is rejected. getIntents reads the page URL from resources and
 * builds a web view intent tagged with a tracking page name.
 */
package com.belvarex.mobile.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.mobile.R

object BehaviorChangeLibraryDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        val path = input.path ?: return false
        val deepLink = context.getString(R.string.deeplink_behavior_change_library)
        return path.equals(deepLink, ignoreCase = true)
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val behaviorChangeUrl = context.getString(R.string.behavior_change_library_url)
        val intent = CustomWebViewActivity.getIntent(
            context,
            url = behaviorChangeUrl,
            trackPageName = "behavior_change"
        )

        // Before the main activity exists, its intent is placed ahead of the web view intent in
        // the returned array.
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), intent)
        } else {
            arrayOf(intent)
        }
    }
}
