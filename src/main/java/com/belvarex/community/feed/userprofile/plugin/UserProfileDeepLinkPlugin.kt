/*
 * Routes user-profile deep links to profile screens. shouldRoute accepts a URI only when its path,
 * minus the last segment, equals the configured profile path and that segment is an @mention.
 * getIntents then strips the "@" from the segment to get the user id. It opens the full profile
 * for the signed-in user, and for anyone else the half sheet when that feature is enabled,
 * otherwise the full profile. A launch before the main activity also gets the main activity intent
 * on the connect screen.
 */
package com.belvarex.community.feed.userprofile.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.community.R
import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.connect.profile.extensions.isCurrentUser
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.feed.userprofile.UserProfileHalfSheetActivity
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.connect

class UserProfileDeepLinkPlugin(private val communityUserManager: CommunityUserManager) : LoginPlugin.Route.DeepLink() {

    private val validMentionRegex by lazy { Regex("((?:^|\\s)(?:@)[0-9a-zA-Z_.\\-ÄäÖöÜüßÉéÈèÀàÂâÊêÙùÎîÔôÛûËëÏïçÇŒœåÅÑñ]{1,30})") }

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // Drops "/<last segment>" so "/user/@anna" becomes "/user"; with no last segment the full
        // path is compared.
        val path = input.lastPathSegment?.let { input.path?.replace("/$it", "") } ?: input.path
        val userProfile = context.getString(R.string.deeplink_user_profile)

        val currentSegment = input.lastPathSegment

        // A null path or segment fails, and the empty fallback never matches because "@" plus one
        // character is required.
        return path?.equals(userProfile, ignoreCase = true) == true && validMentionRegex.matches(currentSegment ?: "")
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent>? {
        // A null last segment yields null, so no intents are returned.
        return input.lastPathSegment?.replace("@", "")?.trim()?.let { userId ->
            val intent = if (communityUserManager.isCurrentUser(userId)) {
                UserProfileActivity.newIntent(context, userId)
            } else if (CommunityFeature.PROFILE_HALF_SHEET.isEnabled()) {
                UserProfileHalfSheetActivity.newIntent(context, userId)
            } else {
                UserProfileActivity.newIntent(context, userId)
            }

            // The main activity comes first so that going back from the profile lands on it.
            if (isBeforeMainActivity) {
                arrayOf(getMainActivityIntent(context, ScreenId.connect), intent)
            } else {
                arrayOf(intent)
            }
        }
    }

}
