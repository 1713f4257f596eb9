/*
 * Holds the Mavericks state for handling follow requests: a flag, two Async results for approving
 * and denying a requester, and the outcome of loading the requester list.
 */
package com.belvarex.community.connect.profile.followrequest.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.user.model.CommunityUser

data class State(
    val updatedTotalRequestersCount: Boolean = false,
    val approvedFollowRequest: Async<CommunityUser> = Uninitialized,
    val deniedFollowRequest: Async<CommunityUser> = Uninitialized,
    val loadedFollowRequesters: LoadedFollowRequesters = LoadedFollowRequesters.Idle
) : MavericksState {

    /**
     * Idle is the default before any load; Success carries the loaded users and Fail carries the
     * error.
     */
    sealed class LoadedFollowRequesters {
        object Idle : LoadedFollowRequesters()
        data class Success(val users: List<CommunityUser>) : LoadedFollowRequesters()
        /**
         * Records which page failed along with the error.
         */
        data class Fail(val error: Throwable, val page: Int) : LoadedFollowRequesters()
    }

}
