/*
 * Opens the content hub landing screen for a deep link whose path equals a configured string,
 * ignoring case; a null path is rejected.
 */
package com.belvarex.mobile.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.mobile.R
import com.belvarex.space.contenthub.landing.ui.ContentHubLandingActivity

object ContentHubDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        val path = input.path ?: return false
        val deepLink = context.getString(R.string.deeplink_content_hub_path)
        return path.equals(deepLink, ignoreCase = true)
    }

    /**
     * isBeforeMainActivity is ignored here, so the main activity intent always comes before the
     * landing intent, whose title is read from resources.
     */
    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> =
        arrayOf(
            getMainActivityIntent(context),
            ContentHubLandingActivity.getIntent(
                context,
                context.getString(R.string.contenthub_landing_title)
            )
        )
}
