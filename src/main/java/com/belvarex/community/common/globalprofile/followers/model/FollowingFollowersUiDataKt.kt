/*
 * Builds the UI data for a user, deriving the follow-button and empty-state flags from whether the
 * profile is the viewer's own.
 */
@file:JvmName("FollowingFollowersUiDataKt")

package com.belvarex.community.common.globalprofile.followers.model

import com.belvarex.community.user.model.CommunityUser

/**
 * For example, an own profile with zero following and zero followers gives showFollowCta false and
 * showEmptyState true, while any other profile gives true and false.
 */
internal fun CommunityUser.toFollowingFollowersUiData(
    isOwnProfile: Boolean,
    navigateToConnect: () -> Unit,
) = FollowingFollowersUiData(
    user = this,
    isOwnProfile = isOwnProfile,
    showFollowCta = isOwnProfile.not(),
    showEmptyState = isOwnProfile && totalFollowing == 0 && totalFollowers == 0,
    navigateToConnect = navigateToConnect,
)
