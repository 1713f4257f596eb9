/*
 * Shows the count of users not displayed as avatars and, on tap, opens the full follow list for
 * the model's tab and uuid.
 */
package com.belvarex.community.common.globalprofile.followers.ui.list.views

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belvarex.analytics.Analytics
import com.belvarex.community.common.globalprofile.followers.FollowingFollowersNavigator
import com.belvarex.community.common.globalprofile.followers.Tab
import com.belvarex.community.common.globalprofile.followers.ui.model.FollowingFollowersUiModel
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.connect.profile.showfollow.ShowFollowActivity
import com.belvarex.community.databinding.FollowingFollowersTotalBinding
import com.belvarex.community.post.presentation.extensions.formatDecimal

class TotalButtonViewHolder(
    private val binding: FollowingFollowersTotalBinding,
    val containerView: View = binding.root,
    private val navigator: FollowingFollowersNavigator,
    private val analytics: Analytics
) : RecyclerView.ViewHolder(containerView) {

    fun bind(uiModel: FollowingFollowersUiModel, maxItems: Int) {
        // The button takes the place of one avatar, so maxItems - 1 users are visible: totalUsers
        // 20 with maxItems 5 gives 20 - 5 + 1 = 16, shown as +16.
        val extraNumber = uiModel.totalUsers - maxItems + 1
        val extraText = extraNumber.formatDecimal(containerView.context, true)
        binding.totalFollowersButton.text = "+$extraText"

        containerView.setOnClickListener {
            navigator.toShowFollowActivity(
                when (uiModel.tab) {
                    Tab.FOLLOWING -> {
                        ConnectAnalytics.trackAction(analytics, "connect:profile_following_seemore")
                        ShowFollowActivity.ARG_SHOW_FOLLOWING
                    }

                    Tab.FOLLOWERS -> {
                        ConnectAnalytics.trackAction(analytics, "connect:profile_followers_seemore")
                        ShowFollowActivity.ARG_SHOW_FOLLOWERS
                    }
                },
                uiModel.uuid
            )
        }
    }
}
