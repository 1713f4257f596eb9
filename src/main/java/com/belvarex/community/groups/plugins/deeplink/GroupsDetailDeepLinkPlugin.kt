/*
 * Routes deep links whose path contains one of three group prefixes followed by a slash.
 * getIntents picks a builder through getGroupIntent, based on the URI's last path segment. Each
 * builder returns two intents: a plain connect-screen main activity intent first, then the target
 * screen. When the main activity is already running, only the second intent is kept.
 */
package com.belvarex.community.groups.plugins.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.belvarex.community.R
import com.belvarex.community.feed.group.GroupFeedActivity
import com.belvarex.community.feed.FeedTab
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.connect

object GroupsDetailDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    /**
     * Matches the connect group path, the group path and its compat variant.
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean =
            (input.path?.contains(context.getString(R.string.deeplink_connect_group_path) + "/") ?: false)
                    || (input.path?.contains(context.getString(R.string.deeplink_group_path) + "/") ?: false)
                    || (input.path?.contains(context.getString(R.string.deeplink_group_path_compat) + "/") ?: false)

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val intents = getGroupIntent(context, input.lastPathSegment)

        // Index 1 exists because both builders return two-element arrays. Before the main
        // activity, the full pair is returned with the connect-screen intent first.
        if (!isBeforeMainActivity) {
            return arrayOf(
                    intents[1])
        }

        return intents
    }

    internal fun getBrowseGroupsIntent(context: Context) = arrayOf(
            getMainActivityIntent(context, ScreenId.connect),
            getMainActivityIntent(context, ScreenId.connect).putExtra("tab_extra", FeedTab.GROUPS))

    internal fun getGroupFeedIntent(context: Context, groupUuid: String) = arrayOf(
            getMainActivityIntent(context, ScreenId.connect),
            GroupFeedActivity.newIntent(context, groupUuid, ""))

    /**
     * The browse stack is chosen only when the URI has no path segments. Otherwise the last
     * segment is passed on as the group id without further checks.
     */
    internal fun getGroupIntent(context: Context, groupUuid: String?) = when (groupUuid) {
        null -> getBrowseGroupsIntent(context)
        else -> getGroupFeedIntent(context, groupUuid)
    }
}
