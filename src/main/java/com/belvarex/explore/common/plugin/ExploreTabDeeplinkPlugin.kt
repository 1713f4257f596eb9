/*
 * Routes explore deeplinks whose path matches one of three string resources to the main activity,
 * opened on the explore screen. The full incoming Uri is attached as the exploreTab extra.
 */
package com.belvarex.explore.common.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.explore.common.R
import com.belvarex.explore.common.explore
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId

internal object ExploreTabDeeplinkPlugin : LoginPlugin.Route.DeepLink() {

    /**
     * Compares only the path, so scheme, host and query are ignored, and the path must match a
     * resource exactly.
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean =
        input.path == context.getString(R.string.deeplink_explore_wte) || input.path == context.getString(R.string.deeplink_explore_menopause) || input.path == context.getString(R.string.deeplink_explore_activity)

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> = arrayOf(
        getMainActivityIntent(context, ScreenId.explore)
            .putExtra("exploreTab", input)
    )
}
