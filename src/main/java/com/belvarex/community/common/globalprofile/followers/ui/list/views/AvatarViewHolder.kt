/*
 * Binds one user to an avatar cell, stopping its shimmer, loading the avatar image and opening
 * that user's profile on tap.
 */
package com.belvarex.community.common.globalprofile.followers.ui.list.views

import android.view.View

import com.facebook.shimmer.Shimmer
import com.belvarex.analytics.Analytics
import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView
import com.belvarex.community.common.globalprofile.followers.FollowingFollowersNavigator
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.databinding.FollowingFollowersAvatarBinding
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

class AvatarViewHolder(
    private val binding: FollowingFollowersAvatarBinding,
    val containerView: View = binding.root,
    private val navigator: FollowingFollowersNavigator,
    private val analytics: Analytics
) : ClickableViewHolder<CommunityUser, AvatarViewHolder>(containerView) {

    override fun bind(connectUser: CommunityUser) {
        showUser(connectUser)
    }

    private fun showUser(connectUser: CommunityUser) {
        with(binding) {
            followingFollowersAvatarShimmer.apply {
                // Each bind replaces the shimmer with a fully opaque, zero-intensity one and stops
                // it, so a recycled cell does not keep animating from its earlier use.
                setShimmer(Shimmer.AlphaHighlightBuilder().setBaseAlpha(1.0f).setIntensity(0.0f).build())
                stopShimmer()
            }
            followingFollowersAvatar.setUserAvatar(connectUser.avatarURL)
            followingFollowersAvatar.contentDescription = connectUser.username
        }

        // The listener is set again on every bind, so a tap records the analytics action and
        // navigates with the user currently bound.
        containerView?.setOnClickListener {
            ConnectAnalytics.trackAction(analytics, "connect:profile_avatar_tapped")
            navigator.toConnectProfile(connectUser)
        }
    }
}
