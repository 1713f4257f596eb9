/*
 * Shows another user's profile header with a follow control. The expanded-followers flag, read by
 * the parent, decides whether the click listener and relationship state go to the combined
 * followers panel or to a standalone follow button. The parent's setUserInfo calls onUserSet after
 * binding the shared fields, and this class then styles and labels the button from the user's
 * relationship and privacy.
 */
package com.belvarex.community.common.globalprofile.headerview

import android.content.Context
import android.view.View

import com.belvarex.community.R
import com.belvarex.community.common.extensions.ButtonExtensions
import com.belvarex.community.connect.profile.model.ConnectUser
import com.belvarex.community.connect.profile.model.UserRelationship
import com.belvarex.foundation.ui.util.VisibilityUtil

import kotlinx.android.synthetic.main.profile_header_layout.view.*

class ConnectProfileHeaderView(context: Context, onFollowClickListener: View.OnClickListener) : ProfileHeaderView(context) {
    // The listener is attached to only one of the two controls, so the flag fixes which one
    // responds to taps for the life of the view.
    init {
        if (isExpandedFollowersShowing) {
            followingFollowersView.setActionButtonClickListener(onFollowClickListener)
        } else {
            followButton.setOnClickListener(onFollowClickListener)
        }
    }

    override fun onUserSet(connectUser: ConnectUser) {
        // The bio is shown only when it has text; the parent sets that text just before calling
        // this method.
        VisibilityUtil.gone(userBio).orVisibleIf(userBio.length() > 0)
        if (isExpandedFollowersShowing) {
            followingFollowersView.setConnectUser(connectUser, false)
        } else {
            followButton.visibility = View.VISIBLE
            setupFollowButton(connectUser.relationship, connectUser.isPrivate)
        }
    }

    // NONE and BLOCKED get the primary style, while REQUESTED and FOLLOWING get the secondary one.
    // Only NONE looks at privacy, and BLOCKED always shows the request-follow label.
    private fun setupFollowButton(userRelationship: UserRelationship, isPrivateProfile: Boolean) {
        when (userRelationship) {
            UserRelationship.NONE -> {
                ButtonExtensions.setPrimaryLightButtonStyle(followButton)
                followButton.setText(
                    if (isPrivateProfile) R.string.community_profile_request_follow
                    else R.string.community_profile_follow_user
                )
            }
            UserRelationship.REQUESTED -> {
                ButtonExtensions.setSecondaryLightButtonStyle(followButton)
                followButton.setText(R.string.community_profile_follow_requested)
            }
            UserRelationship.FOLLOWING -> {
                ButtonExtensions.setSecondaryLightButtonStyle(followButton)
                followButton.setText(R.string.community_profile_following)
            }
            UserRelationship.BLOCKED -> {
                ButtonExtensions.setPrimaryLightButtonStyle(followButton)
                followButton.setText(R.string.community_profile_request_follow)
            }
        }
    }
}
