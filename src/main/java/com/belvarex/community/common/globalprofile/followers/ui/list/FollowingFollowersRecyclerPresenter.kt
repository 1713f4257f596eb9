/*
 * Contract the adapter uses to cap the list, pick view types and size the loading placeholders.
 */
package com.belvarex.community.common.globalprofile.followers.ui.list

import com.belvarex.community.user.model.CommunityUser

interface FollowingFollowersRecyclerPresenter {

    fun getLimitedList(completeList: List<CommunityUser>): List<CommunityUser>

    fun getItemViewType(position: Int): Int

    val maxItemCount: Int

    val numOfLoadingAvatars: Int
}
