/*
 * Inflates the shared profile header layout and binds a ConnectUser into it, leaving
 * subclass-specific parts to the onUserSet hook and the setupServerOutage override. The
 * expanded-followers flag chooses between the older follower and following counters and a combined
 * followers panel, and most methods branch on it. setUserInfo fills the avatar, description and
 * bio, then either applies outage styling or wires counter taps and restores colors. It then
 * writes counts when counters are in use and finally calls onUserSet. Counter taps start
 * ShowFollowActivity with the list type and the user's uuid.
 */
package com.belvarex.community.common.globalprofile.headerview

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.globalprofile.BaseProfileHeaderView
import com.belvarex.community.util.ErrorLog
import com.belvarex.community.common.whisper.CommunityFeature
import com.belvarex.community.connect.profile.ShowFollowActivity
import com.belvarex.community.connect.profile.model.ConnectUser
import com.belvarex.foundation.appComponent

import kotlinx.android.synthetic.main.profile_header_layout.view.*

abstract class ProfileHeaderView(context: Context) : BaseProfileHeaderView(context) {

    // This is initialized before the init block, so that block, subclass init blocks and every
    // bind see one fixed value.
    protected val isExpandedFollowersShowing: Boolean = context
            .appComponent()
            .featureManager()
            .isFeatureEnabled(CommunityFeature.EXPANDED_FOLLOWERS)

    init {
        // Inflation must come before any synthetic view access here and in subclasses, including
        // the color fields read after this block.
        inflate(context, R.layout.profile_header_layout, rootView as ViewGroup)
        follow_request_view.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        if (isExpandedFollowersShowing) {
            // With the flag off, the layout's own visibility for these views is kept.
            followersWrapper.visibility = View.GONE
            followingFollowersView.visibility = View.VISIBLE
        }
    }

    // Read after init inflates the layout; a bind after an outage restores these colors.
    private val followersNumberColors = userFollowersNumber.textColors
    private val followingNumberColors = userFollowingNumber.textColors

    protected open fun onUserSet(connectUser: ConnectUser) {}

    // A null user only logs an error and leaves the view unchanged.
    override fun setUserInfo(connectUser: ConnectUser?) {
        if (connectUser != null) {
            userImage.setUserAvatar(connectUser.avatarURL)
            userImage.contentDescription = resources.getString(
                R.string.community_profile_image_content_description,
                connectUser.username
            )
            // The bio field holds the user's name, so subclass bio-length checks test this value.
            userBio.text = connectUser.name
            // Outage is checked on every bind. Outside an outage, listeners are wired again and
            // the saved colors reapplied, which undoes an earlier outage color.
            if (isServerOutage()) {
                setupServerOutage()
            } else {
                setFollowClickListeners(connectUser.uuid)
                userFollowersNumber.setTextColor(followersNumberColors)
                userFollowingNumber.setTextColor(followingNumberColors)
            }

            if (isExpandedFollowersShowing.not()) {
                userFollowersNumber.text = connectUser.totalFollowers.toString()
                userFollowingNumber.text = connectUser.totalFollowing.toString()
            }

            // Runs last so subclasses see the bound text.
            onUserSet(connectUser)
        } else {
            ErrorLog.Log("OldProfileHeaderView, ConnectUser is null")
        }
    }

    protected open fun setupServerOutage() {
        // With the flag on, the panel handles the outage itself; otherwise both counters get one
        // fixed color until a later normal bind.
        if (isExpandedFollowersShowing) {
            followingFollowersView.onServerOutage()
        } else {
            userFollowersNumber.setTextColor(ContextCompat.getColor(context, R.color.ww540))
            userFollowingNumber.setTextColor(ContextCompat.getColor(context, R.color.ww540))
        }
    }

    // With the flag on, nothing is wired here. Otherwise each listener is shared by a count and
    // its label, so tapping either opens the same list.
    private fun setFollowClickListeners(userUuid: String) {
        if (isExpandedFollowersShowing.not()) {
            val followerClicked = View.OnClickListener {
                showFollowerActivity(ShowFollowActivity.ARG_SHOW_FOLLOWERS, context, userUuid)
            }
            val followingClicked = View.OnClickListener {
                showFollowerActivity(ShowFollowActivity.ARG_SHOW_FOLLOWING, context, userUuid)
            }

            userFollowersNumber.setOnClickListener(followerClicked)
            userFollowers.setOnClickListener(followerClicked)
            userFollowingNumber.setOnClickListener(followingClicked)
            userFollowing.setOnClickListener(followingClicked)
        }
    }

    private fun showFollowerActivity(followType: String, context: Context, userUuid: String?) {
        val followActivityIntent = Intent(context, ShowFollowActivity::class.java)
        // The list type travels as a boolean extra keyed by the type constant, e.g.
        // ARG_SHOW_FOLLOWERS set to true.
        followActivityIntent.putExtra(followType, true)
        followActivityIntent.putExtra(ShowFollowActivity.ARG_USER_ID, userUuid)
        context.startActivity(followActivityIntent)
    }

    // Reads the singleton's flag on every call rather than caching it.
    private fun isServerOutage(): Boolean {
        return CommunitySingleton
            .getInstance()
            .isConnectServerOutage
    }
}
