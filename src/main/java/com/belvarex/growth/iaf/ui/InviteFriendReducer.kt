package com.belvarex.growth.iaf.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.belvarex.datamanager.iaf.model.IafResponse
import com.belvarex.datamanager.iaf.model.RecurlyIafResponse
import com.belvarex.growth.iaf.IafState

internal object InviteFriendReducer : (IafState, Async<Any>) -> IafState {
    /**
     * Only one response field is non-null after success, picked by the result's runtime type;
     * Loading and Uninitialized reset to a fresh IafState.
     */
    override fun invoke(state: IafState, result: Async<Any>) =
        when (result) {
            is Success<Any> -> state.copy(
                indaFriendResponse = result() as? IafResponse,
                recurlyInaFriendResponse = result() as? RecurlyIafResponse,
                showTerms = false,
                error = false
            )
            is Fail<Any> -> state.copy(
                indaFriendResponse = null,
                recurlyInaFriendResponse = null,
                showTerms = false,
                error = true
            )
            else -> IafState()
        }
}
