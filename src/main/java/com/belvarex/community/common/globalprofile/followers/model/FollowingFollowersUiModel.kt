/*
 * Holds the data for one following or followers list: the users shown, a total count, an
 * identifier string and a flag for the viewer's own profile.
 */
package com.belvarex.community.common.globalprofile.followers.model

import com.belvarex.community.connect.profile.model.ConnectUser

data class FollowingFollowersUiModel(
        val connectUsers: List<ConnectUser>,
        val totalCount: Long,
        val uuid: String,
        val isOwnProfile: Boolean)
