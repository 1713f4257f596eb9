/*
 * Routes the edit-profile deeplink to an array of intents ending with the edit profile screen,
 * preceded by the user's own profile with ARG_IS_SELF set to true. When isBeforeMainActivity is
 * true, a main activity intent for the myDay screen is added at the front.
 */
package com.belvarex.profile.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.community.R
import com.belvarex.community.common.settings.editprofile.ui.EditProfileActivity
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay

class UserSettingsDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    /**
     * Deeplinks with the following path will route to the global edit profile screen
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean =
        input.path == context.getString(R.string.deeplink_edit_profile)

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean)
            : Array<Intent> {

        // Created once and used by both branches, while each branch builds its own profile intent.
        val editProfileIntent = EditProfileActivity.newIntent(context)

        return if (isBeforeMainActivity) {
            val mainActivityIntent = getMainActivityIntent(context, ScreenId.myDay)
            val userProfileIntent = UserProfileActivity.newIntent(context)
            userProfileIntent.putExtra("ARG_IS_SELF", true)

            // The array order is main activity, own profile, edit profile. The else branch differs
            // only in leaving out the main activity intent.
            arrayOf(mainActivityIntent, userProfileIntent, editProfileIntent)
        } else {
            val userProfileIntent = UserProfileActivity.newIntent(context)
            userProfileIntent.putExtra("ARG_IS_SELF", true)

            arrayOf(userProfileIntent,editProfileIntent)
        }
    }
}
