/*
 * Sends a deep link to the browse-groups screen when its URI path exactly equals the groups path
 * string resource, returning one intent for the login routing plugin to launch.
 */
package com.belvarex.community.groups.plugins.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.belvarex.community.R
import com.belvarex.community.groups.browsegroups.browse.ui.BrowseGroupsActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin

class GroupsDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun canApply(context: Context, input: Uri): Boolean {
        return input.path == context.getString(R.string.url_nui_groups_path)
    }

    override suspend fun getIntents(context: Context, input: Uri): Array<Intent?> {
        return arrayOf(BrowseGroupsActivity.newIntent(context).apply {
            // Clearing the task makes the browse-groups screen the only activity in a fresh task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }
}
