/*
 * Routes a deeplink whose path equals either of two string resources to the user's own profile
 * screen, with ARG_IS_SELF set to true. When isBeforeMainActivity is true, a main activity intent
 * for the connect screen comes first in the returned array.
 */
package com.belvarex.profile.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.community.R
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.connect

class GlobalProfileDeepLinkPlugin : LoginPlugin.Route.DeepLink(){

    /**
     * The comparison is case-sensitive, and a Uri with no path matches neither resource.
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean =
        input.path == context.getString(R.string.deeplink_global_profile) ||
                input.path == context.getString(R.string.deeplink_global_profile_compat)

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent>? {
        val userProfileIntent =  UserProfileActivity.newIntent(context)
        userProfileIntent.putExtra("ARG_IS_SELF", true)

        return if (isBeforeMainActivity) {
            val mainActivityIntent = getMainActivityIntent(context, ScreenId.connect)
            arrayOf(mainActivityIntent, userProfileIntent)
        } else {
            arrayOf(userProfileIntent)
        }
    }
}
