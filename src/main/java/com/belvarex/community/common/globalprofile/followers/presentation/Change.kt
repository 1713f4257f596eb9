/*
 * State updates for the followers screen: idle, profile view flags, a loading marker per list,
 * loaded users, and a failure per list.
 */
package com.belvarex.community.common.globalprofile.followers.presentation

import com.belvarex.community.connect.profile.model.ConnectUser

sealed class Change {
    object Idle : Change()

    data class UpdateView(
            val user: ConnectUser,
            val showFollowCta: Boolean,
            val showEmptyState: Boolean
    ) : Change()

    object LoadingFollowing : Change()
    object LoadingFollowers : Change()

    data class LoadedFollowing(val users: List<ConnectUser>) : Change()
    data class LoadedFollowers(val users: List<ConnectUser>) : Change()

    /**
     * The throwable is private, but the data class still uses it in equals and toString.
     */
    data class LoadFollowingError(private val throwable: Throwable) : Change()
    data class LoadFollowersError(private val throwable: Throwable) : Change()
}
