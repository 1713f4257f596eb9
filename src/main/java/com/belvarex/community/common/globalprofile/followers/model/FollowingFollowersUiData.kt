/*
 * Bundles a user with the display flags and connect-navigation callback derived for it.
 */
package com.belvarex.community.common.globalprofile.followers.model

import com.belvarex.community.user.model.CommunityUser

data class FollowingFollowersUiData(
    val user: CommunityUser,
    val isOwnProfile: Boolean,
    val showFollowCta: Boolean,
    val showEmptyState: Boolean,
    val navigateToConnect: () -> Unit,
)
