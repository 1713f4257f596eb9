/*
 * Holds the Mavericks state for a follow-list screen. The following and followers lists each load
 * on their own as an Async value, which stays Uninitialized until a result arrives.
 */
package com.belvarex.community.connect.profile.showfollow.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.user.model.CommunityUser

data class State(
    val loadedFollowing: Async<LoadedFollowing> = Uninitialized,
    val loadedFollowers: Async<LoadedFollowers> = Uninitialized
) : MavericksState {
    /**
     * isCurrentUser is carried with each loaded list.
     */
    data class LoadedFollowing(
        val users: List<CommunityUser>,
        val isCurrentUser: Boolean
    )

    data class LoadedFollowers(
        val users: List<CommunityUser>,
        val isCurrentUser: Boolean
    )
}
