/*
 * Holds a list row whose whole item view, when tapped, records an analytics action if an analytics
 * object was supplied and then asks the navigator to open the connect screen.
 */
package com.belvarex.community.common.globalprofile.followers.ui.list.views

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belvarex.community.common.globalprofile.followers.FollowingFollowersNavigator
import com.belvarex.foundation.analytics.AbstractAnalytics

class AddButtonViewHolder(
    itemView: View,
    navigator: FollowingFollowersNavigator,
    analytics: AbstractAnalytics?
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener {
            analytics?.trackAction("connect:profile_following_addmore")
            navigator.toConnectActivity()
        }
    }

}
