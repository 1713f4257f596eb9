package com.belvarex.community.common.globalprofile.followers

import android.content.Context
import android.content.Intent
import com.belvarex.community.connect.profile.showfollow.ShowFollowActivity
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.util.NavigationUtils

/**
 * Opens, from the follow lists of a profile, a member's profile and the whole following or followers list.
 */
class FollowingFollowersNavigatorImpl(private val context: Context) : FollowingFollowersNavigator {

    override fun toConnectProfile(communityUser: CommunityUser) {
        context.startActivity(UserProfileActivity.newIntent(context, communityUser))
    }

    /**
     * [followType] is ShowFollowActivity's ARG_SHOW_FOLLOWING or ARG_SHOW_FOLLOWERS; [uuid] the member whose list it is.
     */
    override fun toShowFollowActivity(followType: String, uuid: String) {
        context.startActivity(
            Intent(context, ShowFollowActivity::class.java)
                .putExtra(ShowFollowActivity.ARG_USER_ID, uuid)
                .putExtra(followType, true)
        )
    }

    /**
     * Opens Connect (the follow lists' add-more row).
     */
    override fun toConnectActivity() {
        NavigationUtils.navigateToConnect(context)
    }
}
