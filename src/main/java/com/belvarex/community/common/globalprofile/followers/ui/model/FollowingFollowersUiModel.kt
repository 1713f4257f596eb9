package com.belvarex.community.common.globalprofile.followers.ui.model

import com.belvarex.community.common.globalprofile.followers.Tab

/**
 * A model to pass required info to the UI for populating user's followers/ following lists
 */

data class FollowingFollowersUiModel(
    val tab: Tab = Tab.FOLLOWING,
    val uuid: String = "",
    private val isOwnProfile: Boolean = false,
    val totalUsers: Int = 0
)
