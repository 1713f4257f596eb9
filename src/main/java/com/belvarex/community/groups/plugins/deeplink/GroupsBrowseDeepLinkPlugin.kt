/*
 * Routes a deep link to the main activity on the connect screen with the groups tab selected. It
 * matches only when the path equals either the browse-groups path or its compat path, both read
 * from string resources. A trailing slash or an extra segment makes the match fail.
 */
package com.belvarex.community.groups.plugins.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.belvarex.community.R
import com.belvarex.community.feed.FeedTab
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.connect

object GroupsBrowseDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    /**
     * Matches the current browse path and its compat variant.
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean = input.path == context.getString(R.string.deeplink_browse_groups_path)
            || input.path == context.getString(R.string.deeplink_browse_groups_path_compat)

    /**
     * Returns a single intent whatever isBeforeMainActivity is, so no separate connect-screen
     * intent is placed ahead of it.
     */
    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> = arrayOf(
            getMainActivityIntent(context, ScreenId.connect)
                    .putExtra("tab_extra", FeedTab.GROUPS))

}
